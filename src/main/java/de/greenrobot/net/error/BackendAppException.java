/*
 * Checked base for application-level backend errors, which carry only a message.
 */
package de.greenrobot.net.error;

public class BackendAppException extends BackendException {
    private static final long serialVersionUID = 3186005898790515927L;

    public BackendAppException(String message) {
        super(message);
    }
}
