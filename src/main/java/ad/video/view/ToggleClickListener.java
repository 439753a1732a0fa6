/*
 * A click listener that sets the preview insertion ID to -1 and passes the updated configuration
 * to SASPreviewHandlerActivity.c with the application context. It then posts a TabResetTask,
 * forwards the click to the wrapped listener with the layout as the view, and removes the layout's
 * own click listener so later clicks on it do nothing here.
 */
package ad.video.view;

import android.view.View;
import android.widget.LinearLayout;

import com.smartadserver.android.library.preview.SASPreviewHandlerActivity;

import support.ReloadableAd;

public class ToggleClickListener implements View.OnClickListener {
    public final AdView adView;
    public final View.OnClickListener listener;
    public final LinearLayout layout;

    public ToggleClickListener(AdView adView2, View.OnClickListener onClickListener, LinearLayout linearLayout) {
        this.adView = adView2;
        this.listener = onClickListener;
        this.layout = linearLayout;
    }

    public void onClick(View view) {
        AdView adView2 = this.adView;
        adView2.previewConfig.insertionId = -1;
        SASPreviewHandlerActivity.c(adView2.getContext().getApplicationContext(), this.adView.previewConfig);
        this.adView.post(new TabResetTask(this.adView));
        this.listener.onClick(this.layout);
        this.layout.setOnClickListener(null);
        // resetAd is called only when this AdView also implements ReloadableAd.
        if (this.adView instanceof ReloadableAd) {
            this.adView.resetAd();
        }
    }
}
