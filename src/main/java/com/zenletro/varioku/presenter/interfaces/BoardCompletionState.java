package com.zenletro.varioku.presenter.interfaces;

/**
 * BoardCompletionState: The board can be incomplete, complete and correct or complete and incorrect.
 */
public enum BoardCompletionState {
    /**
     * The board still has at least one empty cell.
     */
    INCOMPLETE,
    /**
     * Every cell is filled but at least one conflict remains.
     */
    INCORRECT,
    /**
     * Every cell is filled with no conflicts, meaning the puzzle is solved correctly.
     */
    COMPLETE
}
