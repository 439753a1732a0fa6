package app.prefs;

/**
 * Carries another Throwable as its cause and adds no state.
 */
public final class WrappedException extends o.b.c.s.d_2 {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
