package f.e.b.d.g.g;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: a form load's time-out: a form not loaded by then fails with TIME_OUT (4). */
public class v implements Runnable {
    public final s form;

    public v(s form) {
        this.form = form;
    }

    public void run() {
        w callbacks = form.i.getAndSet(null);
        if (callbacks != null) {
            callbacks.onFailure.b(new f.e.b.f.e_2(4, "Web view timed out."));
        }
    }
}
