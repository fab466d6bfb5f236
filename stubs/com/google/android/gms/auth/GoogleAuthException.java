package com.google.android.gms.auth;

/**
 * A plain stand-in for the Google sign-in service's token error, not the real thing.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
