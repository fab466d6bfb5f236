package com.amazonaws;

/**
 * A plain stand-in for the cloud SDK's service error, not the real thing: it carries the message
 * the stand-in user pool gives for a refused request.
 */
public class AmazonServiceException extends RuntimeException {

    private final String errorMessage;

    public AmazonServiceException(String errorMessage) {
        // getMessage gives only the text here; the SDK's version also appends status and error
        // codes.
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    /**
     * @return the service's own message
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
