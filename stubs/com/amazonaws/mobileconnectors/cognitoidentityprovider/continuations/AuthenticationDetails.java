package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

/**
 * A plain stand-in for the user pool's sign-in credentials, not the real thing: a user id with
 * either a password or, for a custom challenge, none (the challenge's
 * answer comes later).
 */
public class AuthenticationDetails {

    private final String userId;
    private final String password;
    private String authenticationType = "PASSWORD";

    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        this.userId = userId;
        this.password = password;
    }

    /**
     * The parameters and validation data are dropped; the real class keeps both for the sign-in.
     */
    public AuthenticationDetails(String userId, Map<String, String> authenticationParameters,
                                 Map<String, String> validationData) {
        this.userId = userId;
        this.password = null;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
