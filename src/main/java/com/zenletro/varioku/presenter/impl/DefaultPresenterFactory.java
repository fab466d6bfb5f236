/*
 * Holds one instance of each presenter, shared through a lazily created singleton, and hands them
 * out through getters. The private constructor builds the default implementations in a fixed
 * order, and setters can replace them afterwards. Presenters resolve each other through
 * getInstance when they need one, as DefaultGamePlayPresenter does in startGame, rather than when
 * they are constructed.
 */
package com.zenletro.varioku.presenter.impl;

import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.HintsCountPresenter;
import com.zenletro.varioku.presenter.interfaces.PresenterFactory;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;

public class DefaultPresenterFactory implements PresenterFactory {
    /**
     * Stays null until the constructor returns, so a presenter constructor that called getInstance
     * would start another factory and recurse without end.
     */
    private static DefaultPresenterFactory instance;
    private BoardPresenter boardPresenter;
    private BoardStatePresenter boardStatePresenter;
    private GamePlayPresenter gamePlayPresenter;
    private ProgressPresenter progressPresenter;
    private HintsCountPresenter hintsCountPresenter;
    private ContestPresenter contestPresenter;

    /**
     * Builds the factory, and with it every presenter, on the first call; later calls return the
     * same object.
     */
    public static DefaultPresenterFactory getInstance() {
        if (instance == null) {
            instance = new DefaultPresenterFactory();
        }
        return instance;
    }

    /**
     * Creating the presenters also triggers their storage reads, since the hints, progress and
     * contest presenters use the backend factory in their constructors.
     */
    private DefaultPresenterFactory() {
        createPresenters();
    }

    @Override
    public BoardPresenter getBoardPresenter() {
        return boardPresenter;
    }

    @Override
    public BoardStatePresenter getBoardStatePresenter() {
        return boardStatePresenter;
    }

    @Override
    public GamePlayPresenter getGamePlayPresenter() {
        return gamePlayPresenter;
    }

    @Override
    public ProgressPresenter getProgressPresenter() {
        return progressPresenter;
    }

    @Override
    public HintsCountPresenter getHintsCountPresenter() { return hintsCountPresenter; }

    @Override
    public ContestPresenter getContestPresenter() {
        return contestPresenter;
    }

    @Override
    public void setBoardPresenter(BoardPresenter boardPresenter) {
        // The board, board state and game play setters reject null; the progress, hints and
        // contest setters accept it.
        if (boardPresenter == null) throw new IllegalArgumentException();
        this.boardPresenter = boardPresenter;
    }

    @Override
    public void setBoardStatePresenter(BoardStatePresenter boardStatePresenter) {
        if (boardStatePresenter == null) throw new IllegalArgumentException();
        this.boardStatePresenter = boardStatePresenter;
    }

    @Override
    public void setGamePlayPresenter(GamePlayPresenter gamePlayPresenter) {
        if (gamePlayPresenter == null) throw new IllegalArgumentException();
        this.gamePlayPresenter = gamePlayPresenter;
    }

    /**
     * Replacing a presenter affects only callers that fetch it afterwards; references already
     * handed out keep the old one.
     */
    @Override
    public void setProgressPresenter(ProgressPresenter progressPresenter) {
        this.progressPresenter = progressPresenter;
    }

    @Override
    public void setHintsCountPresenter(HintsCountPresenter hintsCountPresenter) {
        this.hintsCountPresenter = hintsCountPresenter;
    }

    @Override
    public void setContestPresenter(ContestPresenter contestPresenter) {
        this.contestPresenter = contestPresenter;
    }

    private void createPresenters() {
        // The board presenters are set first, though DefaultGamePlayPresenter does not look them
        // up until startGame.
        this.setBoardPresenter(new DefaultBoardPresenter());
        this.setBoardStatePresenter(new DefaultBoardStatePresenter());
        this.setGamePlayPresenter(new DefaultGamePlayPresenter());
        this.setProgressPresenter(new DefaultProgressPresenter());
        this.setHintsCountPresenter(new DefaultHintsCountPresenter());
        this.setContestPresenter(new DefaultContestPresenter());
    }
}
