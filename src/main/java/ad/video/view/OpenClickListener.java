/*
 * A click listener that passes the current ad element's i() value to handleClickUrl. When no
 * element is loaded, it passes null, so handleClickUrl receives a null URL in that case.
 */
package ad.video.view;

import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;

public class OpenClickListener implements View.OnClickListener {
    public final AdView adView;

    public OpenClickListener(AdView adView2) {
        this.adView = adView2;
    }

    public void onClick(View view) {
        String clickUrl;
        SASAdElement element = this.adView.currentAdElement;
        if (element != null) {
            clickUrl = element.i();
        } else {
            clickUrl = null;
        }
        this.adView.handleClickUrl(clickUrl);
    }
}
