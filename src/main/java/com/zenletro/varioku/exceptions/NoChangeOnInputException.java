/*
 * Checked exception carrying a message, which getMessage returns to whoever catches it.
 */
package com.zenletro.varioku.exceptions;

public class NoChangeOnInputException extends Exception {

    public NoChangeOnInputException(String message) {
        super(message);
    }
}
