package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A plain stand-in for a hosted user pool, not the real thing. The pool lives in memory for the
 * life of the process and is shared by every instance. A sign-up stores the user unconfirmed and
 * "emails" a 6-digit confirmation code by writing it to the log; a sign-up tagged with the
 * validation data source "Google" is confirmed at once and gets no code, as the pool's sign-up
 * rule for Google users does. Every handler is called on the main thread.
 */
public class CognitoUserPool {

    private static final String LOG_TAG = "CognitoUserPool";

    /**
     * One user of the pool.
     */
    /*package*/ static class PoolUser {
        final String username;
        final String password;
        final Map<String, String> attributes;
        final String sub = UUID.randomUUID().toString();
        String confirmationCode;
        boolean confirmed;
        CognitoUserSession session;

        PoolUser(String username, String password, Map<String, String> attributes) {
            this.username = username;
            this.password = password;
            this.attributes = attributes;
        }
    }

    private static final List<PoolUser> USERS = new ArrayList<>();
    private static String currentUsername;

    /**
     * Every argument is ignored; the real pool uses the ids, secret and region to reach the hosted
     * service.
     */
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret,
                           ClientConfiguration clientConfiguration, Regions region) {
    }

    public void signUpInBackground(String username, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, SignUpHandler handler) {
        PoolUser user;
        synchronized (USERS) {
            if (findUser(username) != null) {
                // A taken name fails with a plain AmazonServiceException, where the real service
                // sends UsernameExistsException.
                runOnMain(() -> handler.onFailure(new AmazonServiceException("User already exists")));
                return;
            }
            user = new PoolUser(username, password, new HashMap<>(userAttributes.getAttributes()));
            USERS.add(user);
            if (validationData != null && "Google".equals(validationData.get("source"))) {
                user.confirmed = true;
            } else {
                user.confirmationCode = String.format("%06d", new SecureRandom().nextInt(1000000));
                Log.i(LOG_TAG, "Confirmation code for " + username + ": " + user.confirmationCode);
            }
        }
        boolean confirmed = user.confirmed;
        runOnMain(() -> handler.onSuccess(new CognitoUser(username), confirmed,
                new CognitoUserCodeDeliveryDetails()));
    }

    /**
     * @param userId the user's name or email; the user is looked up when a request is made
     */
    public CognitoUser getUser(String userId) {
        return new CognitoUser(userId);
    }

    /**
     * @return the user who was last given a session in this process
     */
    public CognitoUser getCurrentUser() {
        synchronized (USERS) {
            return new CognitoUser(currentUsername);
        }
    }

    /**
     * Finds a user by name or by email; the caller holds the USERS lock.
     */
    /*package*/ static PoolUser findUser(String userId) {
        for (PoolUser user : USERS) {
            if (user.username.equals(userId) || userId != null && userId.equals(user.attributes.get("email"))) {
                return user;
            }
        }
        return null;
    }

    /*package*/ static Object lock() {
        return USERS;
    }

    /*package*/ static void setCurrentUsername(String username) {
        currentUsername = username;
    }

    /*package*/ static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
