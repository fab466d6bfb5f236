package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.GameProgress;

/**
 * ProgressPresenter saves the game state and progress
 */
public interface ProgressPresenter {
    /**
     * The user has started playing a specific game.
     * @param gameId    Local id for the game
     * @param state     Current state of the game: filled digits and notes.
     * @param seconds   Time spent for the game since the initial start
     */
    void setGameInProgress(
            int gameId,
            BoardValueState state,
            long seconds) throws InvalidArgumentsException;

    /**
     * The user has completed correctly a specific game. For this method, the actual state is
     * irrelevant: we do not keep it.
     * @param gameId    Local id for the game
     * @param seconds   Time spent for the game since the initial start
     */
    void setGameComplete(
            int gameId,
            long seconds) throws InvalidArgumentsException;

    /**
     * Retrieve information on a particular game.
     * @param gameId    Specified game id
     */
    GameProgress getGameProgress(
            int gameId);
}
