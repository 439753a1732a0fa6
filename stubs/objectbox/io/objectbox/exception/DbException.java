package io.objectbox.exception;

/** Stand-in for io.objectbox.exception.DbException of ObjectBox 2.9.1 (see io.objectbox.BoxStore). */
public class DbException extends RuntimeException {
    private final int errorCode;

    /**
     * Unlike ObjectBox's DbException, this stub has no message-only constructor.
     */
    public DbException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
