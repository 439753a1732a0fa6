/*
 * Concrete, directly throwable base for system-level backend errors such as connection, HTTP code
 * and parsing failures; it forwards message and cause to BackendException.
 */
package de.greenrobot.net.error;

public class BackendSysException extends BackendException {
    private static final long serialVersionUID = -4852735007708724225L;

    public BackendSysException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BackendSysException(String detailMessage) {
        super(detailMessage);
    }

    public BackendSysException(Throwable throwable) {
        super(throwable);
    }

}
