/*
 * Wraps one cell's CellState and enforces the editing rules: givens cannot change, a digit and
 * notes never coexist, and values are validated before they reach the state. The presenter passes
 * itself to CellState as the callback, so state changes arrive at onStateDirty, which forwards
 * them to whatever view callback is attached.
 */
package com.zenletro.varioku.presenter.impl;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.CellValueState;
import com.zenletro.varioku.presenter.interfaces.CellPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.presenter.util.ValidationUtil;

class DefaultCellPresenter implements CellPresenter, ViewCallback {
    private CellState cellState;
    /**
     * May stay null until a view attaches; onStateDirty checks for null, so changes made before
     * then reach no view.
     */
    private ViewCallback viewCallback;

    DefaultCellPresenter() {
        cellState = CellState.createDefault(this);
    }

    DefaultCellPresenter(int digit) {
        cellState = CellState.createFixedState(this, digit);
    }

    @Override
    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public CellState getState() {
        return cellState;
    }

    @Override
    public void updateToState(CellValueState cellValueState) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) throw new NoChangeOnInputException("Attempt to modify fixed cell");
        // A state with both a positive digit and positive notes is rejected before anything is
        // written, so this check never leaves the cell half updated.
        if(cellValueState.getDigit() > 0 && cellValueState.getNotes() > 0)
            throw new InvalidArgumentsException("Either digits or notes can be updated");
        // For digit 5 and notes 0, setDigit writes (5, 0), and setNotes(0) then returns early
        // because the notes are already 0, which keeps the 5.
        setDigit(cellValueState.getDigit());
        setNotes(cellValueState.getNotes());
    }

    @Override
    public void setSelected() {
        // Each background call sets at most one of the three flags, so selected, highlighted and
        // digit-highlighted never show together on one cell.
        cellState.updateBackground(true, false, false);
    }

    @Override
    public void setHighlighted() {
        cellState.updateBackground(false, true, false);
    }

    @Override
    public void setDigitHighlighted() {
        cellState.updateBackground(false, false, true);
    }

    @Override
    public void resetBackground() {
        cellState.updateBackground(false, false, false);
    }

    @Override
    public void setDigit(int digitValue) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) throw new NoChangeOnInputException("Attempt to modify fixed cell");
        // Zero skips validation and means clear the digit.
        if(digitValue != 0 && !ValidationUtil.isValidDigit(digitValue))
            throw new InvalidArgumentsException("Illegal digit value");
        // Clearing an already empty digit is skipped, but repeating the same non-zero digit is
        // still written.
        if(digitValue == 0 && cellState.getValueState().getDigit() == digitValue) return;
        // Writing a digit always zeroes the notes.
        cellState.updateCellValue(digitValue, 0);
    }

    @Override
    public void setNotes(int notesValue) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) throw new NoChangeOnInputException("Attempt to modify fixed cell");
        if(!ValidationUtil.isValidNote(notesValue))
            throw new InvalidArgumentsException("Illegal notes value");
        if(notesValue == 0 && cellState.getValueState().getNotes() == notesValue) return;
        // Writing notes always zeroes the digit, the counterpart of setDigit.
        cellState.updateCellValue(0, notesValue);
    }

    @Override
    public void onStateDirty() {
        if(viewCallback!=null) viewCallback.onStateDirty();
    }
}
