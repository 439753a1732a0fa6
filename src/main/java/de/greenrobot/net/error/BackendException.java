/*
 * Abstract checked root of the backend error hierarchy, which splits into application errors
 * (BackendAppException) and system errors (BackendSysException). Its constructors take a message,
 * a cause, both or neither.
 */
package de.greenrobot.net.error;

public abstract class BackendException extends Exception {
    private static final long serialVersionUID = -2030843900781098916L;

    /**
     * Leaves both message and cause null.
     */
    public BackendException() {
    }

    public BackendException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BackendException(String detailMessage) {
        super(detailMessage);
    }

    public BackendException(Throwable throwable) {
        super(throwable);
    }
}
