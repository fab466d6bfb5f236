package com.google.android.gms.common.api;

/**
 * A plain stand-in for the Google services' failed-call error, not the real thing: a status code
 * and its message.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
