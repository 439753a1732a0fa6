/*
 * Clears the buffering state of the VideoAdView that belongs to a PlayerCallback, packaged as a
 * Runnable so it can be posted to run later.
 */
package ad.video.view;

public class DeferredCallbackTask implements Runnable {
	public final VideoAdView.PlayerCallback target;
	
	public DeferredCallbackTask(VideoAdView.PlayerCallback outer) {
		this.target = outer;
	}
	
	@Override
	public void run() {
		VideoAdView.setBuffering(target.outer, false);
	}
}
