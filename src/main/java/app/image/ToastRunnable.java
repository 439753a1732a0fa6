/*
 * When run, shows a toast of a string resource for the given duration through the stored context's
 * application context; Toast.makeText needs a thread with a Looper, such as the main thread.
 */
package app.image;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {

    public final Context context;
    public final int messageRes;
    public final int duration;

    public ToastRunnable(Context context, int messageRes, int duration) {
        this.context = context;
        this.messageRes = messageRes;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(context.getApplicationContext(), messageRes, duration).show();
    }
}
