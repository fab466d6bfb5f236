package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * A plain stand-in for the user pool's MFA code request, not the real thing: the stand-in pool
 * never asks for one.
 */
public interface MultiFactorAuthenticationContinuation {
}
