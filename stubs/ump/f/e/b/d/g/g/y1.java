package f.e.b.d.g.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the consent info requester (c = the executor its requests run on: the main thread here). */
public class y1 {
    public final v1 info;
    public final y formLoader;
    public final Executor c = new Executor() {
        final Handler handler = new Handler(Looper.getMainLooper());

        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public y1(v1 info, y formLoader) {
        this.info = info;
        this.formLoader = formLoader;
    }
}
