/*
 * Signals an HTTP status the caller did not expect. As an IOException it can be thrown from
 * methods that declare I/O failures, and getCode gives the numeric status.
 */
package de.greenrobot.net;

import java.io.IOException;

public class UnexpectedHttpCodeException extends IOException {
    private static final long serialVersionUID = 7281475639616021807L;

    private final int code;

    public UnexpectedHttpCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * For example, code 404 gives the message "Unexpected Http code 404".
     */
    public UnexpectedHttpCodeException(int code) {
        super("Unexpected Http code " + code);
        this.code = code;
    }
}
