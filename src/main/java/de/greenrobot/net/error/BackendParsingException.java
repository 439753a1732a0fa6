/*
 * System-level backend error for parsing failures. Its constructors take a message, a cause or
 * both, and each passes them unchanged to BackendSysException.
 */
package de.greenrobot.net.error;

public class BackendParsingException extends BackendSysException {
    private static final long serialVersionUID = -9069492333903930613L;

    public BackendParsingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BackendParsingException(String detailMessage) {
        super(detailMessage);
    }

    public BackendParsingException(Throwable throwable) {
        super(throwable);
    }
}
