/*
 * Signs users up, confirms them, signs them in by password or Google token, and hands out ID
 * tokens, all against an AWS Cognito user pool, turning each asynchronous Cognito callback into a
 * call on a Volley listener or error listener. Between calls it keeps the last session and a
 * not-yet-confirmed user in memory. The signed-in user ID and the next screen step are stored
 * through the UserDataEndpoint, so they outlast this object. A sign-up stores
 * NEXT_STEP_VERIFICATION, while a confirmation, sign-in or logout stores NEXT_STEP_LOGIN, and
 * getToken later reuses the stored user ID to get a session without a password. Google users are
 * created with a generated password and then signed in through a custom challenge answered with
 * the Google token.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;
import android.util.Log;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.interfaces.UserDataEndpoint;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CognitoAuthEndpoint implements AuthEndpoint {

    private final static String LOG_TAG = "CognitoAuthEndpoint";

    /**
     * Built once in the constructor from string resources and the AP_SOUTH_1 region; every Cognito
     * operation in this class goes through it.
     */
    private final CognitoUserPool cognitoUserPool;

    /**
     * Storage key for the last registered or signed-in user ID; logout writes an empty string
     * here, which getToken treats as no user.
     */
    private final static String STORED_USER_ID = "STORED_USER_ID";

    /**
     * User returned by the last successful sign-up, kept so confirmUser can skip the lookup;
     * cleared once confirmation succeeds. It lives only in memory.
     */
    private CognitoUser confirmationPendingUser;
    /**
     * Last session from a sign-in or from getToken; getTokenFromSession and getSignedInUsername
     * read it, and logout clears it.
     */
    private CognitoUserSession cognitoUserSession;

    /**
     * Values stored under NEXT_STEP and returned by getNextStep.
     */
    public static final String NEXT_STEP_REGISTRATION = "NEXT_STEP_REGISTRATION";
    public static final String NEXT_STEP_VERIFICATION = "NEXT_STEP_VERIFICATION";
    public static final String NEXT_STEP_LOGIN = "NEXT_STEP_LOGIN";

    /**
     * Storage key for the next-step value.
     */
    private final static String NEXT_STEP = "NEXT_STEP";
    private final UserDataEndpoint userDataEndpoint;

    /**
     * Package-private; in the shown code DefaultBackendFactory builds it and passes in the
     * UserDataEndpoint it created just before.
     */
    CognitoAuthEndpoint(Context context, UserDataEndpoint userDataEndpoint) {
        this.userDataEndpoint = userDataEndpoint;
        cognitoUserPool = new CognitoUserPool(context,
                context.getString(R.string.cognito_user_pool_id),
                context.getString(R.string.cognito_user_client_id),
                context.getString(R.string.cognito_user_client_secret),
                new ClientConfiguration(), Regions.AP_SOUTH_1);
    }

    @Override
    public void registerUser(String email, String username, String password, String name, String country,
                             Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // Attributes sent with the sign-up; custom:country is a custom attribute of the pool, not
        // a standard one.
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        userAttributes.addAttribute("email", email);
        userAttributes.addAttribute("name", name);
        userAttributes.addAttribute("custom:country", country);

        // The validation data argument is null here, unlike the Google sign-up, which sends
        // source=Google.
        cognitoUserPool.signUpInBackground(username, password, userAttributes, null, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                // Kept for confirmUser; note that the email, not the username, is what gets stored
                // as the user ID.
                confirmationPendingUser = user;

                saveUserId(email);
                saveNextStep(NEXT_STEP_VERIFICATION);
                // The listener is typed Void, so success is signalled with null.
                listener.onResponse(null);
            }

            @Override
            public void onFailure(Exception exception) {
                // For an AmazonServiceException, getErrorMessage gives only the service's message,
                // without the status and request details that getMessage adds; any other exception
                // keeps getMessage.
                String errorMessage = exception.getMessage();
                if (exception instanceof AmazonServiceException) {
                    AmazonServiceException serviceException = (AmazonServiceException) exception;
                    errorMessage = serviceException.getErrorMessage();
                }

                errorListener.onErrorResponse(new VolleyError(errorMessage, exception));
            }
        });
    }

    @Override
    public void confirmUser(String confirmationCode, Response.Listener<Void> listener, Response.ErrorListener errorListener) {

        // Uses the user held in memory from registerUser when there is one, and otherwise looks
        // the user up by the stored ID, for example when this object was rebuilt between sign-up
        // and entering the code.
        CognitoUser cognitoUserInstance = confirmationPendingUser;
        if (cognitoUserInstance == null) {
            // No pending user in memory, so get the user instance from the saved user ID.
            String userIdToSearch = retrieveUserId();

            cognitoUserInstance = cognitoUserPool.getUser(userIdToSearch);
        }

        // Stops before starting the background call, so the error listener fires synchronously in
        // this case.
        if (cognitoUserInstance == null){
            errorListener.onErrorResponse(new VolleyError("Not able to find the user for confirmation"));
            return;
        }

        // Confirm the sign-up with the received code.
        cognitoUserInstance.confirmSignUpInBackground(confirmationCode, false, new GenericHandler() {
            @Override
            public void onSuccess() {
                confirmationPendingUser = null; // clear the pending user
                saveNextStep(NEXT_STEP_LOGIN); // set the next step
                listener.onResponse(null);
            }

            @Override
            public void onFailure(Exception exception) {
                String errorMessage = exception.getMessage();
                if (exception instanceof AmazonServiceException) {
                    AmazonServiceException serviceException = (AmazonServiceException) exception;
                    errorMessage = serviceException.getErrorMessage();
                }

                errorListener.onErrorResponse(new VolleyError(errorMessage, exception));
            }
        });
    }

    @Override
    public void loginUser(String email, String password, Response.Listener<Void> listener,
                          Response.ErrorListener errorListener) {

        // Password sign-in: the handler first gets getAuthenticationDetails, where the password is
        // supplied, and then onSuccess or onFailure.
        cognitoUserPool.getUser(email).getSessionInBackground(
                new AuthenticationHandler() {
                    @Override
                    public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                        // The outer this is needed inside the anonymous handler; getToken returns
                        // this session's token without a network call while it stays valid.
                        CognitoAuthEndpoint.this.cognitoUserSession = userSession;
                        // The email passed in is stored, so a later getToken resumes the session
                        // for that same identifier.
                        saveUserId(email); // save the logged in user's ID

                        // Set the next step
                        saveNextStep(NEXT_STEP_LOGIN);

                        // Here also make a SetPassword call ... silently, don't do a failure check
                        DefaultBackendFactory.getInstance().getUserEndpoint().updateUserPassword(password,
                                response -> listener.onResponse(null),
                                error -> listener.onResponse(null));
                    }

                    @Override
                    public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                        // The API needs user sign-in credentials to continue
                        AuthenticationDetails authenticationDetails = new AuthenticationDetails(userId, password, null);

                        // Pass the user sign-in credentials to the continuation
                        authenticationContinuation.setAuthenticationDetails(authenticationDetails);

                        // Allow the sign-in to continue
                        authenticationContinuation.continueTask();
                    }

                    @Override
                    public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Wraps the exception directly, without the getErrorMessage extraction
                        // used in the sign-up and confirm paths.
                        errorListener.onErrorResponse(new VolleyError(e));
                    }

                    @Override
                    public void authenticationChallenge(ChallengeContinuation continuation) {
                    }
                });
    }

    @Override
    public void loginGoogleUser(String googleSubjectId, String googleToken, Response.Listener<Void> listener,
                                Response.ErrorListener errorListener) {

        // Signs an existing Google user in directly; signUpGoogleUser ends on this same path once
        // the account exists.
        triggerGoogleAuth(googleSubjectId, googleToken, listener, errorListener);
    }

    @Override
    public void signUpGoogleUser(String email, String name, String country, String googleSubjectId, String googleToken,
                                 Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        Log.i(LOG_TAG, "Signing up a new Google user");

        // We now need to call the signup API to create this user
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        userAttributes.addAttribute("email", email);
        userAttributes.addAttribute("name", name);
        userAttributes.addAttribute("custom:country", country);
        // Stores the Google subject ID as an attribute; the same ID also serves as the Cognito
        // username.
        userAttributes.addAttribute("custom:google_sub", googleSubjectId);

        // ints(33, 127) has an exclusive upper bound, so each of the 16 random characters is a
        // code point from 33 to 126, and the result is always 20 characters long, for example 16
        // symbols followed by 'Q', 'h', '7' and '!'.
        Random random = new SecureRandom();
        // Generate a random password: 16 printable characters, then an upper-case letter, a
        // lower-case letter, a digit and a symbol, so that it meets the pool's password policy
        String cognitoPassword = random.ints(33, 127)
                .limit(16)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint,
                        StringBuilder::append)
                .append((char) ('A' + random.nextInt(26)))
                .append((char) ('a' + random.nextInt(26)))
                .append(random.nextInt(10))
                .append('!')
                .toString();

        // The generated password is neither stored nor returned; later sign-ins for this user go
        // through the custom challenge in triggerGoogleAuth.
        String username = googleSubjectId;

        // Double-brace initialisation makes an anonymous HashMap subclass holding source=Google,
        // sent to the pool as validation data with the sign-up.
        Map<String, String> validationData = new HashMap<String, String>() {{
            put("source", "Google");
        }};

        cognitoUserPool.signUpInBackground(username, cognitoPassword, userAttributes, validationData, new SignUpHandler() {
            // No verification code step follows, so sign-in starts at once with the same token,
            // and the caller's listener fires only when that sign-in ends.
            @Override
            public void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                // No signup verification OTP expected. Directly sign-in
                triggerGoogleAuth(googleSubjectId, googleToken, listener, errorListener);
            }

            @Override
            public void onFailure(Exception exception) {
                String errorMessage = exception.getMessage();
                if (exception instanceof AmazonServiceException) {
                    AmazonServiceException serviceException = (AmazonServiceException) exception;
                    errorMessage = serviceException.getErrorMessage();
                }

                errorListener.onErrorResponse(new VolleyError(errorMessage, exception));
            }
        });
    }

    @Override
    public void getToken(Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // A cached session that is still valid answers synchronously, with no Cognito call.
        String tokenFromSession = getTokenFromSession();
        if (tokenFromSession != null) {
            listener.onResponse(tokenFromSession);
            return;
        }

        // Otherwise it resumes a session for the stored user; an empty value means logout ran or
        // no sign-in was ever stored.
        String userIdToSearch = retrieveUserId();
        if (userIdToSearch == null || userIdToSearch.isEmpty()) {
            // AuthFailureError is a VolleyError subclass, which lets callers tell a missing
            // sign-in apart from other failures.
            errorListener.onErrorResponse(new AuthFailureError("Saved User Id not found. Did the user ever log in?"));
            return;
        }

        Log.d(LOG_TAG, "Attempting get session for user: " + userIdToSearch);

        // Tries to resume a session without a password; if the SDK asks for authentication
        // details, the request ends through the error listener instead of prompting.
        cognitoUserPool.getUser(userIdToSearch).getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                CognitoAuthEndpoint.this.cognitoUserSession = userSession;
                // Reads the token from the session just cached; getTokenFromSession returns null
                // if that session does not pass isValid.
                listener.onResponse(getTokenFromSession());
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String s) {
                // Should never come here.
                // Saved userId should correspond to the last successful login.
                errorListener.onErrorResponse(new VolleyError("Password required for getSession"));
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

            }

            @Override
            public void onFailure(Exception e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {

            }
        });
    }

    @Override
    public void logout() {
        // Signs out the pool's current user, then clears the cached session and the stored ID, so
        // getToken fails until the next sign-in.
        cognitoUserPool.getCurrentUser().signOut();
        this.cognitoUserSession = null;
        // Writes an empty string rather than removing the key, matching the isEmpty check in
        // getToken.
        saveUserId("");
        saveNextStep(NEXT_STEP_LOGIN);
    }

    @Override
    public String getNextStep() {
        // An empty stored value maps to NEXT_STEP_LOGIN.
        String storedStep = userDataEndpoint.getString(NEXT_STEP);
        return storedStep.isEmpty() ? NEXT_STEP_LOGIN : storedStep;
    }

    private void saveNextStep(String nextStep) {
        userDataEndpoint.putString(NEXT_STEP, nextStep);
    }

    private String retrieveUserId() {
        return userDataEndpoint.getString(STORED_USER_ID);
    }

    private void saveUserId(String userId) {
        userDataEndpoint.putString(STORED_USER_ID, userId);
    }

    private String getTokenFromSession() {
        // Returns the raw ID token JWT only when a session exists and isValid holds, and null
        // otherwise; getToken uses that null to decide whether to fetch a new session.
        if (cognitoUserSession != null && cognitoUserSession.isValid())
            return cognitoUserSession.getIdToken().getJWTToken();
        return null;
    }

    @Override
    public String getSignedInUsername() {
        // Returns an empty string, not null, when no session is cached in this object.
        return cognitoUserSession != null ? cognitoUserSession.getUsername() : "";
    }

    private void triggerGoogleAuth(String googleSubjectId, String googleToken,
                                   Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        Log.i(LOG_TAG, "Signing in a Google user");

        // The Google subject ID is the username here, just as in signUpGoogleUser.
        CognitoUser concernedUser = cognitoUserPool.getUser(googleSubjectId);
        // Create authentication details using the Google Subject ID as the username
        Map<String, String> authParameters = new HashMap<String, String>() {{
            put("USERNAME", googleSubjectId);
        }};

        // CUSTOM_AUTH sends only USERNAME and no password; the pool answers with a challenge,
        // which authenticationChallenge handles.
        AuthenticationDetails details = new AuthenticationDetails(concernedUser.getUserId(), authParameters, null);
        details.setAuthenticationType("CUSTOM_AUTH");
        AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                // Stores the Google subject ID, not an email, as the user ID, so getToken later
                // resumes the session under it.
                CognitoAuthEndpoint.this.cognitoUserSession = userSession;

                saveUserId(googleSubjectId); // save the logged in user's ID
                saveNextStep(NEXT_STEP_LOGIN); // mark the next step

                listener.onResponse(null);
            }

            // Answers every challenge round with the same Google token under the ANSWER key,
            // whatever the challenge is.
            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {
                // No need to handle separately. Just do the following in all cases
                continuation.setChallengeResponse("ANSWER", googleToken);
                continuation.continueTask();
            }

            @Override
            public void onFailure(Exception e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String s) {

            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

            }
        };

        // The returned Runnable is run right away; the true argument asks the SDK to do the work
        // in the background.
        concernedUser.initiateUserAuthentication(details, authenticationHandler, true).run();
    }
}
