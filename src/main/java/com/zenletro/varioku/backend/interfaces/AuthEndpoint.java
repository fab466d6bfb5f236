/*
 * Declares account operations: email registration and code confirmation, Google sign-up, sign-in
 * by username and password or by Google provider id and access token, token retrieval and logout.
 * Calls that take listeners report success to a Volley Response.Listener and failure to a
 * Response.ErrorListener; a Void listener signals completion only and carries no data.
 */
package com.zenletro.varioku.backend.interfaces;

import com.android.volley.Response;

public interface AuthEndpoint {
    void getToken(Response.Listener<String> responseListener, Response.ErrorListener errorListener);
    String getNextStep();
    String getSignedInUsername();
    void registerUser(final String userEmail, final String username, final String password, final String name, final String country, final Response.Listener<Void> responseListener, final Response.ErrorListener errorListener);
    /**
     * Takes only the code, with no username or email, so the user being confirmed is not passed
     * in.
     */
    void confirmUser(final String confirmationCode, final Response.Listener<Void> responseListener, final Response.ErrorListener errorListener);
    void signUpGoogleUser(final String userEmail, final String name, final String country, final String providerUserId, final String accessToken, final Response.Listener<Void> responseListener, final Response.ErrorListener errorListener);
    void loginUser(final String username, final String password, final Response.Listener<Void> responseListener, final Response.ErrorListener errorListener);
    void loginGoogleUser(final String providerUserId, final String accessToken, final Response.Listener<Void> responseListener, final Response.ErrorListener errorListener);
    void logout();
}
