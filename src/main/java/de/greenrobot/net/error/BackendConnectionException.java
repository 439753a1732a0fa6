/*
 * System-level backend error with no message; only this package or a subclass can construct it.
 */
package de.greenrobot.net.error;

public class BackendConnectionException extends BackendSysException {
    private static final long serialVersionUID = 4020740116761899470L;

    protected BackendConnectionException() {
        // The cast selects the String constructor over the Throwable one, which a bare null would
        // make ambiguous.
        super((String) null);
    }
}
