/*
 * A Runnable that, while holding the video view's playerLock, gives the media player a new Surface
 * wrapping the view's SurfaceTexture. It does nothing unless both the player and the texture
 * exist. An IllegalStateException from setSurface is printed and swallowed.
 */
package ad.video.view;

import android.media.MediaPlayer;
import android.view.Surface;

public class SurfaceAttachTask implements Runnable {
    public final NativeVideoView videoView;

    public SurfaceAttachTask(NativeVideoView nativeVideoView) {
        this.videoView = nativeVideoView;
    }

    public void run() {
        synchronized (this.videoView.playerLock) {
            MediaPlayer mediaPlayer = this.videoView.mediaPlayer;
            if (mediaPlayer != null && this.videoView.surfaceTexture != null) {
                try {
                    mediaPlayer.setSurface(new Surface(this.videoView.surfaceTexture));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
