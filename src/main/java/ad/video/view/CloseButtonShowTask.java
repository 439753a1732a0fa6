/*
 * Shows the container's close button at once at a fixed 50 by 50 size, positioned from the ad
 * element when there is one, and attaches the click listener. Unlike CloseButtonPositionTask, it
 * uses no delay and no countdown.
 */
package ad.video.view;

import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;

public class CloseButtonShowTask implements Runnable {
	public final AdView container;
	public final View.OnClickListener closeListener;
	
	public CloseButtonShowTask(AdView container, View.OnClickListener closeListener) {
		this.container = container;
		this.closeListener = closeListener;
	}
	
	@Override
	public void run() {
		SASAdElement ad;
		// Without an ad element the frame keeps whatever position it had.
		if ((ad = container.adElement) != null) {
			container.closeButtonFrame.setCloseButtonPosition(ad.m());
		}
		container.closeButtonFrame.setCloseButtonSize(50, 50);
		container.closeButtonFrame.setCloseButtonVisibility(View.VISIBLE);
		container.closeButtonFrame.setCloseButtonOnClickListener(closeListener);
	}
}
