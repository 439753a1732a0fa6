/*
 * Immutable result of an operation: a success flag with a message.
 */
package app.prefs;

public class ResultWithMessage {
    public final boolean success;
    public final String message;

    public ResultWithMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
