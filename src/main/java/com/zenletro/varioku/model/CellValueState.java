/*
 * Value held by one cell: a digit, an int of notes and a fixed flag, which are zero, zero and
 * false by default.
 */
package com.zenletro.varioku.model;

public class CellValueState implements Comparable{

    public int getDigit() {
        return digit;
    }

    public int getNotes() {
        return notes;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public CellValueState(){

    }
    protected int digit = 0;
    protected int notes = 0;
    protected boolean isFixed = false;

    /**
     * Returns 0 only when digit and notes both match, ignoring isFixed; any other case, including
     * a non-CellValueState argument, yields -1.
     */
    public int compareTo(Object obj) {
        if (!(obj instanceof CellValueState)) {
            return -1;
        }

        CellValueState s = (CellValueState) obj;
        if (this.getDigit() == s.getDigit() && this.getNotes() == s.getNotes()) {
            return 0;
        }

        return -1;
    }
}
