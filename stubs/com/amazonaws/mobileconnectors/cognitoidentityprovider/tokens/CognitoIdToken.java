package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

/**
 * A plain stand-in for a user pool's ID token, not the real thing: it holds an unsigned JWT-form
 * token made by the stand-in pool.
 */
public class CognitoIdToken {

    private final String jwtToken;

    public CognitoIdToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }
}
