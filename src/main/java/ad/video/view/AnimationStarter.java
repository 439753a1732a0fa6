/*
 * A Runnable that starts the given AnimationDrawable when run, so the start can be deferred by
 * posting it. The video view argument is not kept.
 */
package ad.video.view;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStarter implements Runnable {
    public final AnimationDrawable drawable;

    public AnimationStarter(NativeVideoView videoView, AnimationDrawable animationDrawable) {
        this.drawable = animationDrawable;
    }

    public void run() {
        this.drawable.start();
    }
}
