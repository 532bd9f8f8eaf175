package com.nornetor.lib_network.exception;

/**
 * A failed request: the server's or the HTTP status code (-1 when there is none) and a message.
 */
public class HttpManagerException extends Exception {

    private final int code;

    public HttpManagerException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
