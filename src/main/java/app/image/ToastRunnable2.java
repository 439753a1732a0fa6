/*
 * When run, shows a toast of a literal message for the given duration through the stored context's
 * application context; Toast.makeText needs a thread with a Looper, such as the main thread.
 */
package app.image;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable2 implements Runnable {

    public final Context context;
    public final String message;
    public final int duration;

    public ToastRunnable2(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
