/*
 * Application-level backend error for authentication failures, which carries only a message.
 */
package de.greenrobot.net.error;

public class BackendAuthenticationException extends BackendAppException {
    private static final long serialVersionUID = 1192790452714763116L;

    public BackendAuthenticationException(String message) {
        super(message);
    }
}
