package f.e.b.d.g.g;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Google UMP (user-messaging-platform, not served) under the R8 names ConsentManager calls it by: ConsentForm's implementation (a = application, b = its host (a = activity), d = content, e = web view provider,
 * f = dialog, g = web view, h = shown once, i = load callbacks, j = dismissed listener, k = lifecycle callbacks).
 */
public class s implements f.e.b.f.b {
    public final Application a;
    public final Host b = new Host();
    public final b0 d;
    public final WebViewProvider e;
    public Dialog f;
    public e0 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<w> i = new AtomicReference<>();
    public final AtomicReference<f.e.b.f.b.a> j = new AtomicReference<>();
    public final AtomicReference<x> k = new AtomicReference<>();

    public s(Application application, b0 content) {
        this.a = application;
        this.d = content;
        this.e = new WebViewProvider();
    }

    public static class Host {
        public Activity a;
    }

    public class WebViewProvider {
        public e0 zza() {
            return new e0(a, s.this);
        }
    }

    /** The page finished loading: the form is ready. */
    public void onLoaded() {
        w callbacks = i.getAndSet(null);
        if (callbacks != null) {
            callbacks.onLoaded.a(this);
        }
    }

    /** The user answered in the form: consent is obtained (with the choice), the form closes, the listener is told. */
    public void onAnswered(boolean personalizedAds) {
        z0.a(a).consentInformation.setStatus(3, personalizedAds);
        if (f != null) {
            f.dismiss();
            f = null;
        }
        x callbacks = k.getAndSet(null);
        if (callbacks != null) {
            a.unregisterActivityLifecycleCallbacks(callbacks);
        }
        b.a = null;
        f.e.b.f.b.a listener = j.getAndSet(null);
        if (listener != null) {
            listener.a(null);
        }
    }
}
