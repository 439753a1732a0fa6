/*
 * A Runnable that, while holding the video view's playerLock, connects the media player to the
 * view's output. It then performs whichever of a pending start or pending resume is flagged.
 * Nothing happens when the player is null.
 */
package ad.video.view;

import ad.video.view.render.RenderSurfaceView;

public class DisplayAttachTask implements Runnable {
    public final NativeVideoView videoView;

    public DisplayAttachTask(NativeVideoView nativeVideoView) {
        this.videoView = nativeVideoView;
    }

    public void run() {
        synchronized (this.videoView.playerLock) {
            if (this.videoView.mediaPlayer != null) {
                try {
                    // When X0 is true, the surface view is cast to RenderSurfaceView and the
                    // player draws into its renderer's outputSurface; otherwise the SurfaceView's
                    // holder is used.
                    if (this.videoView.videoAdElement.X0()) {
                        this.videoView.mediaPlayer.setSurface(((RenderSurfaceView) this.videoView.surfaceView).renderer.outputSurface);
                    } else {
                        this.videoView.mediaPlayer.setDisplay(this.videoView.surfaceView.getHolder());
                    }
                    // Start takes precedence over resume, and each flag is cleared before acting
                    // so the action runs once. An IllegalStateException is printed and swallowed,
                    // and any flag already cleared stays cleared.
                    if (this.videoView.startPending) {
                        this.videoView.startPending = false;
                        NativeVideoView.playbackHandler.startPlayer(this.videoView.mediaPlayer);
                    } else if (this.videoView.resumePending) {
                        this.videoView.resumePending = false;
                        this.videoView.resumePlayback();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
