package com.zalravia.extensible.request;

/**
 * A failed request: the server's error code and message, or code 0 when the server was not
 * reached (no network) or its answer could not be read. getCode and getErrorCode are the same
 * code.
 */
public class RequestError {

    private final int code;

    private final String message;

    public RequestError(String message) {
        this(0, message);
    }

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
