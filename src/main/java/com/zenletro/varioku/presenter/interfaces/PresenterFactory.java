package com.zenletro.varioku.presenter.interfaces;

/**
 * PresenterFactory groups the implementation of all the presenters in the game.
 *
 * This can be any of the following:
 *
 *       - Board
 *       - BoardState,
 *       - GamePlay,
 *       - Progress,
 *       - HintsCount,
 *       - Contest.
 *
 */
public interface PresenterFactory {
    // Methods to retrieve the presenters
    BoardPresenter getBoardPresenter();

    /**
     * Holds the stack of board states used for undo and for the completion check.
     */
    BoardStatePresenter getBoardStatePresenter();

    /**
     * Drives the game screen, turning cell and keypad clicks into board changes.
     */
    GamePlayPresenter getGamePlayPresenter();

    /**
     * Saves and looks up per-game progress by local game id.
     */
    ProgressPresenter getProgressPresenter();

    /**
     * Tracks the remaining hint count.
     */
    HintsCountPresenter getHintsCountPresenter();

    /**
     * Loads contest data and results through network listeners.
     */
    ContestPresenter getContestPresenter();

    // Methods to set the presenters
    void setBoardPresenter(
            BoardPresenter presenter);

    /**
     * The setters replace the presenter that the matching getter returns, so callers can swap in
     * another implementation.
     */
    void setBoardStatePresenter(
            BoardStatePresenter presenter);

    void setGamePlayPresenter(
            GamePlayPresenter presenter);

    void setProgressPresenter(
            ProgressPresenter presenter);

    void setHintsCountPresenter(
            HintsCountPresenter presenter);

    void setContestPresenter(
            ContestPresenter presenter);
}
