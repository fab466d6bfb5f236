/*
 * Messageless checked exception; callers tell it apart only by catching its type.
 */
package com.zenletro.varioku.exceptions;

public class PresetSelectedForHintException extends Exception {

    public PresetSelectedForHintException() {
    }
}
