package com.yc.dizo.http;

/**
 * A failed call of the app's API: a transport failure, an HTTP error status or an empty body.
 */
public class AppError extends Exception {
    private final int code;

    /**
     * message is the HTTP reason phrase, or the failure's message when code is -1.
     */
    public AppError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The HTTP status, or -1 when no response arrived. */
    public int getCode() {
        return code;
    }
}
