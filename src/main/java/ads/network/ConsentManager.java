/*
 * Reaches into the consent SDK's internals to read consent status, request a consent info update,
 * and load and show the consent form. requestConsentInfo hands an update to the requester's
 * executor. loadConsentForm builds the form in a WebView, with ConsentFormHandler and
 * ConsentErrorLogger as callbacks, and ConsentFormWrapper.showForm puts a form into a full-screen
 * dialog. Status values are 0 unknown, 1 not required, 2 required and 3 obtained, as
 * isConsentResolved logs them. Loading and showing must run on the main thread.
 */
package ads.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.internal.consent_sdk.zzk;

import f.e.b.d.g.g.b1;
import f.e.b.d.g.g.b2;
import f.e.b.d.g.g.e0;
import f.e.b.d.g.g.f0;
import f.e.b.d.g.g.v1;
import f.e.b.d.g.g.y1;
import f.e.b.d.g.g.z0;

public final class ConsentManager {
  private ConsentManager() {
    // not instantiatable
  }

  /**
   * Single shared instance; all of its methods are static and it holds no state.
   */
  public static final ConsentManager INSTANCE = new ConsentManager();

  public static final class ConsentFormWrapper {
    public final f.e.b.f.b consentForm;

    public ConsentFormWrapper(f.e.b.f.b consentForm) {
      this.consentForm = consentForm;
    }

    /**
     * With onlyIfRequired set, this returns early unless the status is 2. Only the first call that
     * gets past the h flag's compareAndSet shows the form; later calls send error code 3 to
     * ConsentStatusLogger.
     */
    public final void showForm(Activity activity, boolean onlyIfRequired) {
      final f.e.b.f.c_2 consentInfo = f.e.b.e.a.p(activity);
      // status 2: consent required
      if (onlyIfRequired && ((v1) consentInfo).a() != 2) {
        timber.log.Timber.i("Not showing form, consent not required.");
        return;
      }
      ConsentStatusLogger listener = new ConsentStatusLogger(consentInfo);
      f.e.b.d.g.g.s form = (f.e.b.d.g.g.s) consentForm;
      Handler mainHandler = b1.a;
      // The thread check comes after the status check, so a not-required call returns quietly on
      // any thread, while other calls off the main thread throw IllegalStateException.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new IllegalStateException("Method must be call on main thread.");
      }
      if (!form.h.compareAndSet(false, true)) {
        listener.a(new zzk(3, "ConsentForm#show can only be invoked once.").a());
      } else {
        // The lifecycle callbacks are registered on the form's a field and kept in k, and the
        // activity is stored in b, before the dialog is built.
        f.e.b.d.g.g.x lifecycleCallbacks = new f.e.b.d.g.g.x(form, activity);
        form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        form.k.set(lifecycleCallbacks);
        form.b.a = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(form.g);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // When the dialog has no window, the listener gets an error and the form is not shown,
        // although its h flag is already set.
        if (window == null) {
          listener.a(new zzk(3, "Activity with null windows is passed in.").a());
        } else {
          // -1 by -1 is MATCH_PARENT in both directions, and color 0 is fully transparent, so the
          // form fills a see-through full-screen dialog.
          window.setLayout(-1, -1);
          window.setBackgroundDrawable(new ColorDrawable(0));
          // The listener is stored before show, and the dialog is kept in f.
          form.j.set(listener);
          dialog.show();
          form.f = dialog;
        }
      }
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ConsentFormWrapper)) {
        return false;
      }
      ConsentFormWrapper wrapper = (ConsentFormWrapper) other;
      if (!java.util.Objects.equals(consentForm, wrapper.consentForm)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return consentForm.hashCode();
    }

    @Override
    public String toString() {
      return "ConsentFormWrapper(consentForm=" + consentForm + ')';
    }
  }

  public static final void loadConsentForm(Context context, boolean onlyIfRequired) {
    final f.e.b.f.c_2 consentInfo = f.e.b.e.a.p(context);
    // status 2: consent required
    if (onlyIfRequired && ((v1) consentInfo).a() != 2) {
      timber.log.Timber.i("Not loading form, consent not required.");
      return;
    }
    if (((v1) consentInfo).c.b.get() == null) {
      timber.log.Timber.w("Consent form is not available");
      return;
    }
    ConsentFormHandler onLoaded = ConsentFormHandler.INSTANCE;
    ConsentErrorLogger onFailure = ConsentErrorLogger.INSTANCE;
    f.e.b.d.g.g.y formLoader = z0.a(context).c();
    Handler mainHandler = b1.a;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Method must be call on main thread.");
    }
    f.e.b.d.g.g.b0 formContent = formLoader.b.get();
    // Without built form content, the failure logger receives error code 3 and no WebView is set
    // up.
    if (formContent == null) {
      onFailure.b(new zzk(3, "No available form can be built.").a());
    } else {
      f.e.b.d.g.g.s form = formLoader.a.zza().a(formContent).zza().c.zza();
      e0 webView = form.e.zza();
      form.g = webView;
      webView.setBackgroundColor(0);
      // JavaScript is enabled because the form is HTML markup from content.b, loaded with
      // content.a as its base URL.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebViewClient(new f0(webView, null));
      form.i.set(new f.e.b.d.g.g.w(onLoaded, onFailure, null));
      WebView formView = form.g;
      f.e.b.d.g.g.b0 content = form.d;
      formView.loadDataWithBaseURL(content.a, content.b, "text/html", "UTF-8", null);
      // A v runnable for the form is posted to the main handler to run after 10000 ms, that is 10
      // seconds.
      b1.a.postDelayed(new f.e.b.d.g.g.v(form), 10000L);
    }
	}

  public static final void requestConsentInfo(Activity activity) {
    // Builds the request parameters with b null and a false, then submits them with the dismiss
    // and error listeners to the requester's executor c.
    f.e.b.f.d_2.a builder = new f.e.b.f.d_2.a();
    builder.b = null;
    builder.a = false;
    f.e.b.f.d_2 params = new f.e.b.f.d_2(builder, null);
    f.e.b.f.c_2 consentInfo = f.e.b.e.a.p(activity.getApplicationContext());
    y1 requester = ((v1) consentInfo).b;
    requester.c.execute(new b2(requester, activity, params,
        ConsentDismissListener.INSTANCE, FormErrorLogger.INSTANCE));
  }

  /**
	 * Whether consent was obtained or is not required.
	 */
	public static final boolean isConsentResolved(Context context) {
    f.e.b.f.c_2 consentInfo = f.e.b.e.a.p(context.getApplicationContext());
    int c = ((v1) consentInfo).a();
    timber.log.Timber.i("Consent status is %s", new Object[] {c != 0
        ? c != 1
            ? c != 2
                ? c != 3 ? Integer.valueOf(c) : "OBTAINED"
                : "REQUIRED"
            : "NOT_REQUIRED"
        : "UNKNOWN"});
    // Resolved means status 3 or 1. Statuses 0 and 2 return false, as do unexpected values, which
    // are logged as the raw number.
    return c == 3 || c == 1;
	}
}
