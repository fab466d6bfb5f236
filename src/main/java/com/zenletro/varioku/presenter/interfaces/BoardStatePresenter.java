package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.BoardValueState;

/**
 * BoardStatePresenter holds various board states and manages them, done when the user modifiers
 * the cell contents, so it enables undo-ing.
 */
public interface BoardStatePresenter {
    /**
     * Remove all the board states
     */
    void reset()
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     *  Save the current state
     */
    void pushCurrentState();

    /**
     * Retrieve the state currently on the top (does not remove it)
     * @return  Current state
     */
    BoardValueState getTop();

    /**
     * Remove the state currently on the top.
     */
    void popState()
            throws NoChangeOnInputException;

    /**
     * Check the state of the game and return one of several possible results. The game is
     * - incomplete if not all digits are present
     * - incorrect if all squares are filled, but conflicts are present
     * - complete, otherwise
     * @return  Game completion status
     */
    BoardCompletionState checkGameCompletion();
}
