/*
 * Pairs a cell's value (digit, notes, fixed flag) with its display flags (selected, highlighted,
 * digit-highlighted) and notifies a ViewCallback when an update actually changes something.
 * Instances come only from the three static factories, each building a fresh CellValueState. The
 * update methods compare incoming values against current ones and call onStateDirty at most once
 * per call, so repeating the same values causes no notification.
 */
package com.zenletro.varioku.model;

import com.zenletro.varioku.presenter.interfaces.ViewCallback;

public class CellState {

    private ViewCallback callback;

    private boolean isSelected = false;
    private boolean isHighlighted = false;
    private boolean isDigitHighlighted = false;

    public ViewCallback getCallback() {
        return callback;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isDigitHighlighted() {
        return isDigitHighlighted;
    }

    public CellValueState getValueState() {
        return valueState;
    }

    private CellValueState valueState;

    public static CellState createDefault(ViewCallback callback) {
        return new CellState(callback);
    }

    /**
     * Writes straight into the CellValueState fields, which is allowed because both classes share
     * a package; no onStateDirty is raised during construction.
     */
    public static CellState createFixedState(ViewCallback callback, int digit) {
        CellState cellState = new CellState(callback);
        cellState.valueState.digit = digit;
        cellState.valueState.isFixed = true;

        return cellState;
    }

    /**
     * Copies every flag and value field into a new CellValueState bound to the given callback, so
     * the copy never shares its value object with the source.
     */
    public static CellState createCopy(ViewCallback callback, CellState state) {
        CellState copy = new CellState(callback);
        copy.isSelected = state.isSelected;
        copy.isHighlighted = state.isHighlighted;
        copy.isDigitHighlighted = state.isDigitHighlighted;

        copy.valueState.isFixed = state.valueState.isFixed;
        copy.valueState.digit = state.valueState.digit;
        copy.valueState.notes = state.valueState.notes;
        return copy;
    }

    private CellState(ViewCallback callback) {
        this.callback = callback;

        valueState = new CellValueState();
    }

    /**
     * With current digit 5 and notes 0, a call with (5, 0) fires nothing, while (7, 0) fires
     * onStateDirty once.
     */
    public void updateCellValue(int digit, int notes) {
        boolean updated = false;

        if (valueState.digit != digit) {
            valueState.digit = digit;
            updated = true;
        }

        if (valueState.notes != notes) {
            valueState.notes = notes;
            updated = true;
        }

        if (updated) {
            callback.onStateDirty();
        }
    }


    public void updateBackground(boolean selected, boolean highlighted, boolean digitHighlighted) {
        boolean updated = false;
        if (isSelected != selected) {
            isSelected = selected;
            updated = true;
        }
        if (isHighlighted != highlighted) {
            isHighlighted = highlighted;
            updated = true;
        }
        if (isDigitHighlighted != digitHighlighted) {
            isDigitHighlighted = digitHighlighted;
            updated = true;
        }

        if (updated) {
            callback.onStateDirty();
        }
    }
}
