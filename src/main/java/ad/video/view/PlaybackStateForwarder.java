/*
 * Turns AdView state codes into BannerView listener callbacks while holding the banner's monitor:
 * 0 is expanded, 1 collapsed, 2 closed and 3 resized. Other codes are ignored.
 */
package ad.video.view;

public class PlaybackStateForwarder implements AdView.StateChangeListener {
	public final BannerView target;
	/**
	 * Set on expansion and cleared on every type 1 event, so a second type 1 with no expansion in
	 * between reports no collapse.
	 */
	public boolean wasPlaying;
	
	public PlaybackStateForwarder(BannerView target) {
		this.target = target;
		wasPlaying = false;
	}
	
	@Override
	public void onStateChanged(AdView.StateChangeEvent event) {
		synchronized (target) {
			switch (event.type) {
				case 0: {
					wasPlaying = true;
					
					BannerView.BannerListener listener = target.listener;
					if (listener != null) {
						listener.onExpanded(target);
					}
					break;
				}
				case 2: {
					BannerView.BannerListener listener = target.listener;
					if (listener != null) {
						listener.onClosed(target);
					}
					break;
				}
				case 1: {
					// Only report a collapse that follows an expansion
					if (wasPlaying) {
						BannerView.BannerListener listener = target.listener;
						if (listener != null) {
							listener.onCollapsed(target);
						}
					}
					wasPlaying = false;
					break;
				}
				case 3: {
					BannerView.BannerListener listener = target.listener;
					if (listener != null) {
						listener.onResized(target);
					}
					break;
				}
			}
		}
	}
}
