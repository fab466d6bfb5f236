package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.GamePlayState;
import com.zenletro.varioku.model.lib.GameType;

/**
 * GamePlayPresenter manages all the game play UI. It looks at the board and at the game
 * description and presents the information to the activity.
 */
public interface GamePlayPresenter {
    /**
     * Preparations for a new game play session.
     */
    void startGame()
            throws InvalidArgumentsException;

    /**
     * Reset the game to its initial value.The state will only keep the givens, without any filled
     * or pencil in notes.
     */
    void resetGame()
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Toggle the notes mode. If notes mode is on, it will be off, and vice-versa.
     */
    void toggleNotesMode();

    /**
     * Cancel last applied change.
     */
    void undo()
            throws NoChangeOnInputException;

    /**
     * Retrieve the current game play state.
     * @return  Game play state
     */
    GamePlayState getState();

    /**
     * Set the game completion callback
     * @param callback  The callback which is to be notified on game complete
     */
    void setGameCompletionCallback(GameCompletionCallback callback);

    /**
     * Set the view callback with which this presenter can notify the view of any relevant change.
     * @param callback  A ViewCallback implementation
     */
    void setViewCallback(ViewCallback callback);

    /**
     * Signal that the user has tapped or clicked on one of the board cells
     * @param row       Cell row
     * @param column    Cell column
     */
    void handleCellClick(
            int row,
            int column)
            throws InvalidArgumentsException, NoChangeOnInputException;

    /**
     * Signal that the user has tapped or clicked on one of the keypad items
     * @param digit       Keypad digit
     */
    void handleKeypadClick(
            int digit)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Reset the current selection. Remove all highlighting of cells and keypad digits.
     */
    void resetSelection();

    /**
     * Find out whether the last started game for a given game is saved or not
     * @param type  The app game type, whether casual daily, contest or puzzle of the day game type
     *              "NONE" means the user has never played before
     */
    public boolean isFirstOpen(
            GameType type);
}
