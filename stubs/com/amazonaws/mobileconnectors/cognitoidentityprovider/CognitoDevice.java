package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * A plain stand-in for a user pool's remembered device, not the real thing: the stand-in pool
 * tracks no devices and always reports none.
 */
public class CognitoDevice {
}
