/*
 * Application-level backend error for authorization failures, which carries only a message.
 */
package de.greenrobot.net.error;

public class BackendAuthorizationException extends BackendAppException {
    private static final long serialVersionUID = 1192790452714763116L;

    public BackendAuthorizationException(String message) {
        super(message);
    }
}
