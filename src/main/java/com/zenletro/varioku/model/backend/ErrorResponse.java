/*
 * Throwable carrying a backend error text; the text bypasses Throwable's message, so read it
 * through getErrorMessage.
 */
package com.zenletro.varioku.model.backend;

public class ErrorResponse extends Throwable {

    private String errorMessage;

    public ErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
