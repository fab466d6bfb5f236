/*
 * Checked exception without a message; callers must catch or declare it.
 */
package com.zenletro.varioku.exceptions;

public class FilledCellForHintException extends Exception {
    public FilledCellForHintException() {}
}
