package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * A plain stand-in for the user pool's sign-in challenge, not the real thing: the handler sets its
 * responses, then continues the sign-in.
 */
public interface ChallengeContinuation {
    void setChallengeResponse(String responseKey, String responseValue);

    void continueTask();
}
