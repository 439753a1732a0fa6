/*
 * Positions the container's close button from its ad element, if one is set. It then asks the
 * frame to show the button after the container's appearance delay, with its countdown setting, and
 * attaches the click listener.
 */
package ad.video.view;

import android.view.View;

import com.smartadserver.android.library.model.SASAdElement;

public class CloseButtonPositionTask implements Runnable {
	public final AdView container;
	public final View.OnClickListener closeListener;
	
	public CloseButtonPositionTask(AdView container, View.OnClickListener closeListener) {
		this.container = container;
		this.closeListener = closeListener;
	}
	
	@Override
	public void run() {
		SASAdElement ad;
		if ((ad = container.adElement) != null) {
			container.closeButtonFrame.setCloseButtonPosition(ad.m());
		}
		
		final int duration = container.getCloseButtonAppearanceDelay();
		// Passes -1, -1 here instead of the fixed 50 by 50 that CloseButtonShowTask uses.
		container.closeButtonFrame.setCloseButtonSize(-1, -1);
		container.closeButtonFrame.showCloseButton(0, duration, container.closeButtonCountdown);
		container.closeButtonFrame.setCloseButtonOnClickListener(closeListener);
	}
}
