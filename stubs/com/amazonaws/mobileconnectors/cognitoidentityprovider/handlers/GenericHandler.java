package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

/**
 * A plain stand-in for the user pool's callback of a request with no result, not the real thing.
 * The stand-in pool calls it on the main thread.
 */
public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
