package f.e.b.d.g.g;

import android.app.Activity;

/**
 * Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: a consent info request. There is no consent server here: the answer is made on the device, as the server
 * answers for a user in the EU: consent is required until it was obtained, and the consent form (b0.FORM) is available;
 * then the success listener is called.
 */
public class b2 implements Runnable {
    public final y1 requester;
    public final f.e.b.f.c_2.b onSuccess;

    public b2(y1 requester, Activity activity, f.e.b.f.d_2 params, f.e.b.f.c_2.b onSuccess, f.e.b.f.c_2.a onFailure) {
        this.requester = requester;
        this.onSuccess = onSuccess;
    }

    /**
     * The params are ignored, and onFailure is never called.
     */
    public void run() {
        if (requester.info.a() != 3) {
            requester.info.setStatus(2, null);
        }
        requester.formLoader.b.set(b0.FORM);
        onSuccess.a();
    }
}
