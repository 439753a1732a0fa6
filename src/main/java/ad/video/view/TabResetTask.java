/*
 * A Runnable that makes the preview tab clickable again. It restores the saved background, enables
 * clicks and sets the label from sas_preview_tab_ko_label. ToggleClickListener posts it to the
 * view rather than calling it directly.
 */
package ad.video.view;

import de.greenrobot.tvguide.R;

public class TabResetTask implements Runnable {
    public final AdView adView;

    public TabResetTask(AdView adView2) {
        this.adView = adView2;
    }

    public void run() {
        this.adView.previewTab.setBackground(this.adView.previewTabBackground);
        this.adView.previewTab.setClickable(true);
        this.adView.previewTabLabel.setText(this.adView.getResources().getString(R.string.sas_preview_tab_ko_label));
    }
}
