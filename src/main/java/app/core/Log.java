/*
 * Static helpers that hand a message, optionally with a throwable, to Timber at a chosen level.
 * The long-named methods and log(int, String) are the only ones that call Timber; every short or
 * extra-named method delegates to one of them. The class holds no state besides the tag constant.
 */
package app.core;

import timber.log.Timber;

/**
 * The app's logging facade. Every call goes to Timber under one tag, so the trees that App plants receive it.
 * The long names (debug, info ...) and the short ones (d, i ...) are the same levels.
 */
public final class Log {

    /**
     * Set afresh before each call, because a Timber tag applies only to the next log call on that
     * thread.
     */
    public static final String TAG = "TvGuide";

    private Log() {
    }

    public static void log(int priority, String message) {
        // priority takes the android.util.Log constants, for example android.util.Log.WARN.
        Timber.tag(TAG).log(priority, message);
    }

    public static void log(String message) {
        // Without a priority, a message is logged at DEBUG.
        log(android.util.Log.DEBUG, message);
    }

    public static void debug(String message) {
        Timber.tag(TAG).d(message);
    }

    public static void debug(String message, Throwable throwable) {
        // Timber takes the throwable before the message, the reverse of this method's order.
        Timber.tag(TAG).d(throwable, message);
    }

    public static void info(String message) {
        Timber.tag(TAG).i(message);
    }

    public static void info(String message, Throwable throwable) {
        Timber.tag(TAG).i(throwable, message);
    }

    public static void warn(String message) {
        Timber.tag(TAG).w(message);
    }

    public static void warn(String message, Throwable throwable) {
        Timber.tag(TAG).w(throwable, message);
    }

    public static void error(String message) {
        Timber.tag(TAG).e(message);
    }

    public static void error(String message, Throwable throwable) {
        Timber.tag(TAG).e(throwable, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void i(String message) {
        info(message);
    }

    public static void i(String message, Throwable throwable) {
        info(message, throwable);
    }

    public static void w(String message) {
        warn(message);
    }

    public static void w(String message, Throwable throwable) {
        warn(message, throwable);
    }

    public static void e(String message, Throwable throwable) {
        error(message, throwable);
    }

    public static void e(String message) {
        error(message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logWarn(String message) {
        warn(message);
    }

    public static void warnException(String message, Throwable throwable) {
        warn(message, throwable);
    }

    /**
     * Despite its name, this logs at warn level, not error.
     */
    public static void warnError(String message, Throwable throwable) {
        warn(message, throwable);
    }

    /**
     * Logs at debug level, with the throwable attached.
     */
    public static void debugError(String message, Throwable throwable) {
        debug(message, throwable);
    }
}
