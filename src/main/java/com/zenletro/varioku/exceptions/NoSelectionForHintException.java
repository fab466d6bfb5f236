/*
 * Checked exception with no message or fields; its type alone signals the case.
 */
package com.zenletro.varioku.exceptions;

public class NoSelectionForHintException extends Exception {

    public NoSelectionForHintException() {}
}
