/*
 * Lists chat error kinds, each pairing a numeric code in the 2000 range with a readable message.
 */
package de.greenrobot.pgchat;

public enum ChatError {
    PROTOCOL_ERROR(2000, "Protocol error"),
    AUTH_ERROR(2001, "Authentication error"),
    SPAM_ERROR(2003, "Too many messages in a period"),
    SERVER_ERROR(2004, "Server error"),
    COMMUNICATION_ERROR(2005, "Communication error"),
    MESSAGE_TOO_LONG_ERROR(2006, "Body of a message is too long"),
    NO_MESSAGE_EXIST_ERROR(2007, "Message do not exist anymore or never existed"),
    UNEXPECTED_CALL_ERROR(2008, "General error"),
    RESTRICTED_TO_PREMIUM(2009, "The room is restricted to premium users");

    /**
     * Callers read these fields directly. The enum has no lookup from a code to its constant, so
     * mapping a received code means scanning values().
     */
    public int code;
    public String message;

    ChatError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
