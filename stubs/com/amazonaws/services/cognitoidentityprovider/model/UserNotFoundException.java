package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * A plain stand-in for the user pool's "no such user" error, not the real thing.
 */
public class UserNotFoundException extends AmazonServiceException {

    public UserNotFoundException(String errorMessage) {
        super(errorMessage);
    }
}
