/*
 * A click listener that reloads the ad from the preview settings stored on the AdView. The site
 * and format IDs are parsed from strings into longs, while the page ID and target are passed as
 * they are. The result only produces a debug log line, and nothing happens when no preview
 * configuration is set.
 */
package ad.video.view;

import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.preview.SASPreviewHandlerActivity;

import ad.util.AdUtils;
import ads.tracking.PlacementKey;

public class PreviewClickListener implements View.OnClickListener {
    public final AdView adView;

    public PreviewClickListener(AdView adView2) {
        this.adView = adView2;
    }

    public void onClick(View view) {
        SASPreviewHandlerActivity.PreviewConfig previewConfig = this.adView.previewConfig;
        if (previewConfig != null) {
            // Long.parseLong throws NumberFormatException if siteId or formatId is not a decimal
            // number, and nothing here catches it. Unlike the keyguard refresh, which passes true
            // and loadParameters, this call passes false and null.
            this.adView.loadAd(new PlacementKey(Long.parseLong(previewConfig.siteId), this.adView.previewConfig.pageId, Long.parseLong(this.adView.previewConfig.formatId), this.adView.previewConfig.target, true), new AdView.AdResponseHandler() {

                @Override // ad.video.view.AdView.AdResponseHandler
                public void adLoadingCompleted(SASAdElement element) {
                    AdUtils.logDebug(AdView.TAG, "adLoadingCompleted from livepreview");
                }

                @Override // ad.video.view.AdView.AdResponseHandler
                public void adLoadingFailed(Exception exception) {
                    AdUtils.logDebug(AdView.TAG, "adLoadingFailed from livepreview");
                }
            }, false, null);
        }
    }
}
