/*
 * EventBus failure event that carries a throwable, so errors can travel as events.
 */
package app.prefs;

public final class WrappedException extends org.greenrobot.eventbus.util.ThrowableFailureEvent {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
