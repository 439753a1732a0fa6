/*
 * System-level backend error for an HTTP status; it stores the code and the status text and
 * combines both into the message.
 */
package de.greenrobot.net.error;

public class BackendHttpCodeException extends BackendSysException {
    private static final long serialVersionUID = 1318090929865499274L;

    private final int httpCode;
    private final String statusText;

    public BackendHttpCodeException(int httpCode, String statusText) {
        // For example, 503 and "Service Unavailable" give the message "HTTP code 503: Service
        // Unavailable".
        super("HTTP code " + httpCode + ": " + statusText);

        this.httpCode = httpCode;
        this.statusText = statusText;
    }

}
