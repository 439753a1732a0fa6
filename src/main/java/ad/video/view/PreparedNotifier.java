/*
 * Calls a MediaPlayer prepared listener with the ad view's media player, as a Runnable that can be
 * posted. The player is read when the task runs, not when it is built.
 */
package ad.video.view;

import android.media.MediaPlayer;

public class PreparedNotifier implements Runnable {
	
	public final VideoAdView adView;
	public final MediaPlayer.OnPreparedListener preparedListener;
	
	public PreparedNotifier(VideoAdView adView,
			MediaPlayer.OnPreparedListener listener) {
		this.adView = adView;
		this.preparedListener = listener;
	}
	
	@Override
	public void run() {
		preparedListener.onPrepared(adView.mediaPlayer);
	}
}
