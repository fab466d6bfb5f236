package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * A plain stand-in for the user pool's request for sign-in credentials, not the real thing: the
 * handler gives the details, then continues the sign-in.
 */
public interface AuthenticationContinuation {
    void setAuthenticationDetails(AuthenticationDetails authenticationDetails);

    void continueTask();
}
