package f.e.b.d.g.g;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: a form load's callbacks. */
public class w {
    public final f.e.b.f.g_2 onLoaded;
    public final f.e.b.f.f_2 onFailure;

    public w(f.e.b.f.g_2 onLoaded, f.e.b.f.f_2 onFailure, Object unused) {
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
    }
}
