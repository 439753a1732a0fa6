package f.e.b.d.g.g;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: the form loader: b = the form content a consent info request made available; a = the chain that builds a form
 * for it (a.zza().a(content).zza().c.zza() gives the form).
 */
public class y {
    public final AtomicReference<b0> b = new AtomicReference<>();
    public final Builder a;

    public y(Application application) {
        this.a = new Builder(application);
    }

    public static class Builder {
        public final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder zza() {
            return this;
        }

        public Component a(b0 content) {
            return new Component(application, content);
        }
    }

    public static class Component {
        public final Provider c;

        public Component(Application application, b0 content) {
            this.c = new Provider(application, content);
        }

        public Component zza() {
            return this;
        }
    }

    public static class Provider {
        public final Application application;
        public final b0 content;

        public Provider(Application application, b0 content) {
            this.application = application;
            this.content = content;
        }

        public s zza() {
            return new s(application, content);
        }
    }
}
