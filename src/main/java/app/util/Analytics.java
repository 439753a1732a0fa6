/*
 * Collects crash and usage reporting on top of Firebase Analytics and Crashlytics, with all state
 * kept in static fields. Non-fatal errors go through recordError. It sends the throwable to
 * Crashlytics, then uses trackEvent to write a summary and a shortened stack trace to the
 * Crashlytics log, but only while enabled is true. CrashHandler and AnalyticsEventSubscriber feed
 * their failures into recordError. CrashlyticsTree sends Timber calls to Crashlytics directly.
 * activityRef must hold an Application before the first getFirebaseAnalytics call, because the
 * instance is created lazily from it.
 */
package app.util;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.prefs.BooleanHolder;

import app.core.Log;

import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import timber.log.Timber;

public class Analytics {
    private static final String EVENT_MONITORING = "monitoring";
    public static AnalyticsEventSubscriber eventSubscriber;
    public static WeakReference<Application> activityRef;
    public static boolean enabled;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Creates the FirebaseAnalytics instance on the first call and caches it. Later calls reuse it
     * and never read activityRef again.
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(activityRef.get());
        }
        return firebaseAnalytics;
    }

    /**
     * Writes one "class.method" line per frame and drops the first frame when ignoreFirst is true.
     * It shortens two package prefixes, so de.greenrobot.tvguide.ui.Foo becomes tv.ui.Foo and
     * de.greenrobot.util.Bar becomes g.util.Bar. The tvguide prefix must be tested first because
     * it also starts with the shorter one.
     */
    public static String stackTraceToString(Throwable throwable, boolean ignoreFirst) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        final StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            if (ignoreFirst) {
                ignoreFirst = false;
                continue;
            }
            String className = element.getClassName();
            if (className.startsWith("de.greenrobot.tvguide.")) {
                className = "tv.".concat(className.substring("de.greenrobot.tvguide.".length()));
            } else if (className.startsWith("de.greenrobot.")) {
                className = "g.".concat(className.substring("de.greenrobot.".length()));
            }
            builder.append(className).append('.').append(element.getMethodName()).append('\n');
        }
        return builder.toString();
    }

    /**
     * Logs a SELECT_ITEM event whose list id is always "page-impression" and whose list name is
     * the given page name.
     */
    public static void trackImpression(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "page-impression");
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, name);
        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    /**
     * Wraps the previously installed uncaught-exception handler. Exceptions on threads whose names
     * start with AdWorker or GAThread are logged as warnings and recorded, but never forwarded.
     * Any other thread's exception is recorded and then passed to the default handler, if there is
     * one.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (thread.getName().startsWith("AdWorker")) {
                Log.warn("AdMob is misbehaving", throwable);
                Analytics.recordError(throwable);
            } else if (thread.getName().startsWith("GAThread")) {
                Log.warn("Analytics is misbehaving", throwable);
                Analytics.recordError(throwable);
            } else {
                Analytics.recordError(throwable);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        }
    }

    public static class CrashlyticsTree extends Timber.Tree {

        @Override
        public void log(int priority, String tag, String message, Throwable throwable) {
            // VERBOSE and DEBUG are dropped entirely. A priority other than INFO, WARN or ERROR,
            // such as ASSERT, leaves level null, so its line starts with "null/".
            String level = null;
            if (priority != android.util.Log.VERBOSE && priority != android.util.Log.DEBUG) {
                switch (priority) {
                    case android.util.Log.INFO:
                        level = "I";
                        break;
                    case android.util.Log.WARN:
                        level = "W";
                        break;
                    case android.util.Log.ERROR:
                        level = "E";
                        break;
                }
                FirebaseCrashlytics.getInstance().log(level + "/" + tag + ": " + message);
                // Only WARN and ERROR throwables are recorded as exceptions. A network failure is
                // left out when it is the throwable itself or its immediate cause; deeper causes
                // are not checked. An INFO throwable only gets the message line.
                if (throwable != null) {
                    if (priority == android.util.Log.WARN || priority == android.util.Log.ERROR) {
                        if (isNetworkError(throwable)) {
                            return; // do not track
                        }
                        if (throwable.getCause() != null && isNetworkError(throwable.getCause())) {
                            return; // do not track
                        }
                        FirebaseCrashlytics.getInstance().recordException(throwable);
                    }
                }

            }
        }

        /**
         * instanceof also matches subclasses, so for example SocketTimeoutException counts,
         * because it extends InterruptedIOException.
         */
        public static boolean isNetworkError(Throwable t) {
            return t instanceof ConnectException ||
                    t instanceof InterruptedIOException ||
                    t instanceof UnknownHostException;
        }

    }

    /**
     * Walks the cause chain to the deepest cause. The action is that cause's toString, followed by
     * the original throwable in parentheses when they differ. The label is the deepest cause's
     * full shortened stack.
     */
    public static void recordError(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        Throwable last = throwable;
        while (last.getCause() != null && last.getCause() != last) {
            last = last.getCause();
        }
        String stackTrace = last.toString();
        if (last != throwable) {
            stackTrace += " (" + throwable + ")";
        }
        trackEvent("exception", stackTrace, stackTraceToString(last, false), null);
    }


    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** Logs the message and records it as a non-fatal error (billing failures). */
    public static void logError(String message) {
        // Writing to the log first puts the message line ahead of the recorded Exception in the
        // Crashlytics report.
        log(message);
        recordError(new Exception(message));
    }

    /** Records a caught exception (the purchase dialog's failures). */
    public static void logException(Throwable throwable) {
        recordError(throwable);
    }

    /** The acknowledge and consume failures' name for logError. */
    public static void log2(String message) {
        logError(message);
    }

    public static class AnalyticsEventSubscriber {
        /**
         * Sets the "premium" user property to "premium" or "free", depending on the posted
         * holder's enabled flag.
         */
        @Subscribe
        public void onEvent(BooleanHolder plan) {
            String name = (plan.enabled) ? "premium" : "free";
            getFirebaseAnalytics().setUserProperty("premium", name);
        }

        @Subscribe
        public void onEvent(SubscriberExceptionEvent exception) {
            // Logs and records the throwable, naming the classes of the causing event and subscriber in
            // the message.
            String message = "Event " + exception.causingEvent.getClass() + " caused exception in " + exception.causingSubscriber.getClass();
            Log.error(message, exception.throwable);
            recordError(exception.throwable);
        }
    }

    public static void trackMonitoring(String message, Long value) {
        // The first frame of the new Exception is trackMonitoring itself, so dropping it makes the
        // label start at the caller.
        trackEvent(EVENT_MONITORING, message, Analytics.stackTraceToString(new Exception(), true), value);
    }

    /**
     * Joins the four parts with "::" and prints a null value as "null"; a dialog view gives
     * "view::dialog::" plus the dialog's class name plus "::null". The string is built even when
     * disabled, but it reaches the Crashlytics log only while enabled is true.
     */
    public static void trackEvent(String category, String action, String label, Long value) {
        String message = category + "::" + action + "::" + label + "::" + value;
        if (!enabled) {
            return;
        }
        log(message);
    }

    public static void trackDialogView(androidx.fragment.app.DialogFragment dialog) {
        trackEvent("view", "dialog", dialog.getClass().getName(), null);
    }

}
