package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;

/**
 * A plain stand-in for a user pool session, not the real thing: the user's name and ID token,
 * valid until it expires.
 */
public class CognitoUserSession {

    private final String username;
    private final CognitoIdToken idToken;
    private final long expiresAtMillis;

    /*package*/ CognitoUserSession(String username, CognitoIdToken idToken, long expiresAtMillis) {
        this.username = username;
        this.idToken = idToken;
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expiresAtMillis;
    }

    public String getUsername() {
        return username;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }
}
