package f.e.b.d.g.g;

import android.app.Application;
import android.content.Context;

/** Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the SDK's per-application components (a = get; c = the form loader). */
public class z0 {
    public static z0 instance;
    public final Application application;
    public final y formLoader;
    public final v1 consentInformation;

    public z0(Application application) {
        this.application = application;
        this.formLoader = new y(application);
        this.consentInformation = new v1(application, formLoader);
    }

    public static synchronized z0 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new z0(application);
        }
        return instance;
    }

    public y c() {
        return formLoader;
    }
}
