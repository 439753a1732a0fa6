/*
 * Downloads an image on a background thread and hands the bitmap to the main thread through the ad
 * view's handler, because the ImageView may only be changed there. When notifyOnLoad is set, a
 * successful load also passes the ad element's URL to the request manager, at most once per ad
 * view, and records the result in the shared trackingUrlCalled flag.
 */
package ad.video.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ad.video.util.BitmapUtils;

import com.smartadserver.android.library.model.SASNativeVideoAdElement;
import com.smartadserver.android.library.network.SASHttpRequestManager;

public class BitmapLoaderThread extends Thread {
	
	public final VideoAdView adView;
	public final String imageUrl;
	public final ImageView imageView;
	public final boolean notifyOnLoad;
	
	public BitmapLoaderThread(VideoAdView adView, String imageUrl, ImageView iv, boolean notifyOnLoad) {
		this.adView = adView;
		this.imageUrl = imageUrl;
		this.imageView = iv;
		this.notifyOnLoad = notifyOnLoad;
	}
	
	@Override
	public void run() {
		try {
			final Bitmap bitmap = BitmapUtils.loadBitmap(imageUrl);
			if (bitmap != null) {
				adView.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						BitmapLoaderThread.this.imageView.setImageBitmap(bitmap);
					}
				});
				
				// Call the ad element's URL once, after the image has been loaded
				SASNativeVideoAdElement adElement = adView.adElement;
				// The flag stays false when there is no URL or no request manager, so a later load
				// with notifyOnLoad can try again.
				if (adElement != null && !adView.trackingUrlCalled && notifyOnLoad) {
					String url = adElement.v0();
					SASHttpRequestManager requestManager;
					boolean called;
					if (url != null && (requestManager = SASHttpRequestManager.d(null)) != null) {
						called = true;
						requestManager.c(url, true);
					} else {
						called = false;
					}
					adView.trackingUrlCalled = called;
				}
			}
		} catch (Exception eg) {
			// Any failure, including a failed download, is only printed, and the image view keeps
			// what it showed before.
			System.out.println("Exc=" + eg);
		}
	}
	
}
