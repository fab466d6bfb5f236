package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * A plain stand-in for where a user pool sent a confirmation code, not the real thing: the
 * stand-in pool writes its codes to the log, and the app reads nothing from this.
 */
public class CognitoUserCodeDeliveryDetails {
}
