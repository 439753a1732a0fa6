/*
 * A Runnable that calls AdView.updateLayout on the held view, so a layout update can be posted to
 * run later.
 */
package ad.video.view;

public class LayoutRefreshTask implements Runnable {
    public final AdView adView;

    public LayoutRefreshTask(AdView adView2) {
        this.adView = adView2;
    }

    public void run() {
        AdView.updateLayout(this.adView);
    }
}
