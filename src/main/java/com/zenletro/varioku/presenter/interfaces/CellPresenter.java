package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.CellValueState;

/**
 * CellPresenter represents the presentation layer of a Varioku cell, which contains the digits
 * or the notes for that cell. It acts on requests from the Board presenter, and it launches
 * notifications to the Board presenter.
 */
public interface CellPresenter {
    /**
     * Set the digit that this cell represents
     * @param digit     The digit value. 0 means there is no digit
     * @throws InvalidArgumentsException when digit value is invalid
     */
    void setDigit(
            int digit)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Set the notes that this cell represents
     * @param notes     Contains 9 bits, one flag for each of the 9 potential digits. An unset
     *                  bit means there is no note for that digit.
     */
    void setNotes(
            int notes)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Retrieve the state of the cell
     * @return          The cell state
     */
    CellState getState();

    /**
     * Update the current contents of the cell, setting the notes and digit value
     * @param state Cell contents. This can never set the "given" status of a cell.
     */
    void updateToState(CellValueState state)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Set the state of the cells to "selected" - done when the user clicks on a particular cell
     */
    void setSelected();

    /**
     * Set the state of the cells to "highlighted" - done when the cell is in the same row,
     * column or section a selected cell, or its digit is the same as a selected cell.
     */
    void setHighlighted();

    /**
     * Set the state of the cells to "digit_highlighted" - done when the cell value is the same
     * as a selected cell.
     */
    void setDigitHighlighted();

    /**
     * Reset the background to non_selected.
     */
    void resetBackground();

    /**
     * Set the view callback with which this cell presenter can notify the cell view of any
     * relevant change.
     * @param callback  A ViewCallback implementation
     */
    void setViewCallback(ViewCallback callback);
}
