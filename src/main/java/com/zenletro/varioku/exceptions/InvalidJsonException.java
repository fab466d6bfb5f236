/*
 * Checked exception whose text is passed to Exception and read back through getMessage.
 */
package com.zenletro.varioku.exceptions;

public class InvalidJsonException extends Exception {
    public InvalidJsonException(String message) {
        super(message);
    }
}
