package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.lib.GameData;

/**
 * BoardPresenter defines one of the main presenters of the application. It exposes the board
 * presentation methods to the view layer, setting up the states of the game board.
 */
public interface BoardPresenter {
    /**
     * Prepare the presenter for a new game
     * @param gameData   Contains the configuration for the new board
     */
    void createFromPuzzle(
            GameData gameData);

    /**
     * Prepare the presenter for a new game, loading a given state
     * @param gameData      Contains the configuration for the new board
     * @param stateToLoad   Current state of the board, to be loaded
     */
    void createFromState(
            GameData gameData,
            BoardValueState stateToLoad);

    /**
     * Get the current state of the board
     * @return  Currently loaded board state
     */
    BoardValueState getCurrentBoardState();

    /**
     * Reset the current game. Deletes the cell digits and notes, but not the givens, restoring them
     * to their initial state.
     */
    void reset()
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Updates the state of the board, setting the values and notes of each cell
     * @param state Board contents
     */
    void updateToState(
            BoardValueState state);

    /**
     * Set the current set for a particular cell. If it's a different digit, the existing digit
     * gets removed.
     * @param row       The row of the cell
     * @param column    The column
     * @param digit     The digit to set
     */
    void setDigit(
            int row,
            int column,
            int digit)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Set the notes for a particular cell, overwriting any notes existing in that cell.
     * @param row       The row of the cell
     * @param column    The column
     * @param notes     The notes to store
     */
    void setNotes(
            int row,
            int column,
            int notes)
            throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Get the current state of the specified cell.
     * @param row       The row of the cell
     * @param column    The column
     */
    CellState getCellState(
            int row,
            int column);

    /**
     * Set the specified cell as selected
     * @param row       The row of the cell
     * @param column    The column
     */
    void setSelected(
            int row,
            int column);

    /**
     * Set the specified cell as highlighted
     * @param row       The row of the cell
     * @param column    The column
     */
    void setHighlighted(
            int row,
            int column);

    /**
     * Set the specified cell as digit_highlighted
     * @param row       The row of the cell
     * @param column    The column
     */
    void setDigitHighlighted(
            int row,
            int column);

    /**
     * Reset the background of the specified cell
     * @param row       The row of the cell
     * @param column    The column
     */
    void resetBackground(
            int row,
            int column);

    /**
     * Register the callback that the presenter of the cell at this row and column uses to tell its
     * view that the cell state changed and must be redrawn.
     */
    void setViewCallback(
            int row,
            int column,
            ViewCallback callback);

    /**
     * Get a copy of the original game as was passed when creating the board
     * @return             Game which we are currently playing
     */
    GameData getOriginalGame();
}
