/*
 * Relays ad load results from an AdView to the listener of a BannerView, holding the banner's
 * monitor while the listener is read and called. A null listener means the event is dropped.
 */
package ad.video.view;

import com.smartadserver.android.library.model.SASAdElement;

public class AdEventForwarder implements AdView.AdLoadListener {
	public final BannerView target;
	
	public AdEventForwarder(BannerView target) {
		this.target = target;
	}
	
	@Override
	public void onAdLoaded(SASAdElement adElement1) {
		// Success and failure both lock the banner, so a callback cannot run while another piece
		// of code holds that monitor.
		synchronized (target) {
			BannerView.BannerListener listener = target.listener;
			if (listener != null) {
				listener.onAdLoaded(target, adElement1);
			}
		}
	}
	
	@Override
	public void onAdFailed(Exception exception) {
		synchronized (target) {
			BannerView.BannerListener listener = target.listener;
			if (listener != null) {
				listener.onAdLoadFailed(target, exception);
			}
		}
	}
}
