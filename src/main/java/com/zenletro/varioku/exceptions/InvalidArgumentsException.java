/*
 * Checked exception carrying a caller-supplied message through Exception's message constructor.
 */
package com.zenletro.varioku.exceptions;

public class InvalidArgumentsException extends Exception {
    public InvalidArgumentsException(String message) {
        super(message);
    }
}
