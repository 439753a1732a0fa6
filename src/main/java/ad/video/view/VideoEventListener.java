/*
 * Maps player control actions to VideoAdView operations: 0 plays, 1 and 6 open the ad element's
 * click URL, 3 pauses, 4 closes the player, 5 rewinds, 7 seeks to data milliseconds and 8 applies
 * the controls' mute state. Other codes do nothing, and data is used only by 7.
 */
package ad.video.view;

import android.media.MediaPlayer;

public class VideoEventListener implements PlayerControls.ActionListener {
	
	public final VideoAdView adView;
	
	public VideoEventListener(VideoAdView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onAction(int event, int data) {
		switch (event) {
			case 0: {
				adView.play();
				break;
			}
			case 1:
			case 6: {
				adView.openClickUrl(adView.adElement.i());
				break;
			}
			case 3: {
				adView.updateProgress();
				adView.pause();
				break;
			}
			case 4: {
				// A pause is tracked on close only if the player was actually playing and playback
				// had not completed.
				MediaPlayer currentPlayer = adView.mediaPlayer;
				if (currentPlayer != null && currentPlayer.isPlaying()) {
					if (!adView.playbackCompleted) {
						adView.trackEvent("pause");
						adView.parentAdView.fireVideoEvent(1);
					}
				}
				adView.closePlayer();
				break;
			}
			case 5: {
				// Rewind to the beginning of the video
				synchronized (adView.playerLock) {
					MediaPlayer player = adView.mediaPlayer;
					if (player != null)
						player.seekTo(0);
					adView.controlsView.setCurrentPosition(0);
					adView.updateProgress();
				}
				
				// Playback restarts only while the parent ad view is not paused.
				if (!adView.parentAdView.isPaused())
					adView.restartPlayback();
				
				adView.controlsView.setActionLayerVisible(false);
				// The play button stays hidden only when controls are hidden and playback has not
				// finished.
				adView.controlsView.setPlayButtonVisible((adView.controlsHidden && !adView.playbackCompleted) ? false : true);
				adView.trackEvent("rewind");
				adView.parentAdView.fireVideoEvent(3);
				break;
			}
			case 7: {
				// Seek to the given position and reset the position monitor
				synchronized (adView.playerLock) {
					MediaPlayer player = adView.mediaPlayer;
					if (player != null)
						player.seekTo(data);
					
					// positionMonitorLock is taken inside playerLock, and both monitor fields are
					// set to -1 after the jump.
					synchronized (adView.positionMonitorLock) {
						VideoAdView.PositionMonitor positionMonitor = adView.positionMonitor;
						if (positionMonitor != null) {
							positionMonitor.lastTimestamp = -1L;
							positionMonitor.lastPosition = -1L;
						}
					}
				}
				break;
			}
			case 8: {
				adView.setMuted(adView.controlsView.muted, true);
				break;
			}
			default: { break; }
		}
	}
}
