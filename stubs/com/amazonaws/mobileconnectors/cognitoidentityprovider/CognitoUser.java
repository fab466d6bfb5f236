/*
 * Acts for one user of an in-memory pool: each call looks the user up under the pool's lock,
 * settles the outcome, then posts the handler call to the main thread. A successful sign-in stores
 * the session on the pool user and makes that user current. getSessionInBackground reuses that
 * session while it is valid, and signOut drops it.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.util.Base64;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.PoolUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for a user of a hosted user pool, not the real thing: requests on a user of
 * the in-memory pool of {@link CognitoUserPool}. The user is looked up, by name or email, when a
 * request is made. Every handler is called on the main thread.
 */
public class CognitoUser {

    private static final long SESSION_LIFETIME_MILLIS = 60 * 60 * 1000;

    private final String userId;

    /*package*/ CognitoUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation,
                                          GenericHandler handler) {
        AmazonServiceException failure;
        synchronized (CognitoUserPool.lock()) {
            PoolUser user = CognitoUserPool.findUser(userId);
            if (user == null) {
                failure = new UserNotFoundException("Username/client id combination not found.");
            } else if (user.confirmed) {
                failure = new AmazonServiceException("User cannot be confirmed. Current status is CONFIRMED");
            } else if (!user.confirmationCode.equals(confirmationCode)) {
                failure = new AmazonServiceException("Invalid verification code provided, please try again.");
            } else {
                user.confirmed = true;
                failure = null;
            }
        }
        if (failure != null) {
            CognitoUserPool.runOnMain(() -> handler.onFailure(failure));
        } else {
            CognitoUserPool.runOnMain(handler::onSuccess);
        }
    }

    /**
     * Answers the session already issued to this user in this process while it is valid;
     * otherwise asks the handler for the password and signs in with it.
     */
    public void getSessionInBackground(AuthenticationHandler handler) {
        CognitoUserSession session;
        synchronized (CognitoUserPool.lock()) {
            PoolUser user = CognitoUserPool.findUser(userId);
            session = user != null && user.session != null && user.session.isValid() ? user.session : null;
        }
        if (session != null) {
            CognitoUserPool.runOnMain(() -> handler.onSuccess(session, null));
            return;
        }
        AuthenticationContinuation continuation = new AuthenticationContinuation() {
            private AuthenticationDetails details;

            @Override
            public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
                details = authenticationDetails;
            }

            @Override
            public void continueTask() {
                signIn(details == null ? userId : details.getUserId(),
                        details == null ? null : details.getPassword(), null, handler);
            }
        };
        CognitoUserPool.runOnMain(() -> handler.getAuthenticationDetails(continuation, userId));
    }

    /**
     * @return a task that starts the sign-in: the CUSTOM_AUTH flow asks the handler for the custom
     * challenge's ANSWER, which must not be empty; any other type is refused as unsupported
     */
    public Runnable initiateUserAuthentication(AuthenticationDetails authenticationDetails,
                                               AuthenticationHandler handler, boolean runInBackground) {
        return () -> {
            if (!"CUSTOM_AUTH".equals(authenticationDetails.getAuthenticationType())) {
                CognitoUserPool.runOnMain(() -> handler.onFailure(new AmazonServiceException(
                        "Unsupported authentication type " + authenticationDetails.getAuthenticationType())));
                return;
            }
            synchronized (CognitoUserPool.lock()) {
                if (CognitoUserPool.findUser(authenticationDetails.getUserId()) == null) {
                    CognitoUserPool.runOnMain(() -> handler.onFailure(new UserNotFoundException("User does not exist.")));
                    return;
                }
            }
            ChallengeContinuation continuation = new ChallengeContinuation() {
                private final Map<String, String> responses = new HashMap<>();

                @Override
                public void setChallengeResponse(String responseKey, String responseValue) {
                    responses.put(responseKey, responseValue);
                }

                @Override
                public void continueTask() {
                    String answer = responses.get("ANSWER");
                    signIn(authenticationDetails.getUserId(), null, answer == null ? "" : answer, handler);
                }
            };
            CognitoUserPool.runOnMain(() -> handler.authenticationChallenge(continuation));
        };
    }

    /**
     * Drops the session issued to this user.
     */
    public void signOut() {
        synchronized (CognitoUserPool.lock()) {
            PoolUser user = CognitoUserPool.findUser(userId);
            if (user != null) {
                user.session = null;
            }
        }
    }

    /**
     * Checks the password, or the challenge answer when password is null, and issues a session.
     */
    private static void signIn(String signInId, String password, String challengeAnswer,
                               AuthenticationHandler handler) {
        AmazonServiceException failure = null;
        CognitoUserSession session = null;
        synchronized (CognitoUserPool.lock()) {
            PoolUser user = CognitoUserPool.findUser(signInId);
            if (user == null) {
                failure = new UserNotFoundException("User does not exist.");
            } else if (password != null ? !user.password.equals(password) : challengeAnswer.isEmpty()) {
                failure = new AmazonServiceException("Incorrect username or password.");
            } else if (!user.confirmed) {
                failure = new AmazonServiceException("User is not confirmed.");
            } else {
                session = new CognitoUserSession(user.username, new CognitoIdToken(idToken(user)),
                        System.currentTimeMillis() + SESSION_LIFETIME_MILLIS);
                user.session = session;
                CognitoUserPool.setCurrentUsername(user.username);
            }
        }
        AmazonServiceException finalFailure = failure;
        CognitoUserSession finalSession = session;
        CognitoUserPool.runOnMain(() -> {
            if (finalFailure != null) {
                handler.onFailure(finalFailure);
            } else {
                handler.onSuccess(finalSession, null);
            }
        });
    }

    /**
     * An unsigned JWT: header.payload. with the user's claims in the base64url JSON payload.
     */
    private static String idToken(PoolUser user) {
        try {
            // The token is unsigned, with alg none, unlike Cognito, whose ID tokens are signed
            // with RS256, so a signature check would refuse it.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("sub", user.sub)
                    .put("cognito:username", user.username)
                    .put("email", user.attributes.get("email"))
                    .put("name", user.attributes.get("name"))
                    .put("custom:country", user.attributes.get("custom:country"));
            return base64Url(header.toString()) + "." + base64Url(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
