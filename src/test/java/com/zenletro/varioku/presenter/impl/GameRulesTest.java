/*
 * Drives the board and game-play presenters from the app's presenter factory with taps, keypad
 * presses, notes mode, undo and reset, then checks the cell states the board presenter reports.
 * Each game comes from game(), whose solution is a fixed valid grid, so every given digit and
 * position is known in advance. Every game is loaded with createFromPuzzle before startGame is
 * called. Completion callbacks are collected in order, and fresh progress presenters read back
 * what an earlier one stored.
 */
package com.zenletro.varioku.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.interfaces.BoardCompletionState;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the game screen rests on, through the presenters the app's factory joins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private BoardPresenter board;
    private GamePlayPresenter play;
    /**
     * Holds every value passed to the game-completion callback, in order; the completion test
     * expects false for a full wrong board, then true.
     */
    private final List<Boolean> completions = new ArrayList<>();

    /** A valid solution; the puzzle is the solution with the given cells blanked. */
    private static GameData game(int id, int... blanks) {
        int[] solution = new int[81];
        for (int i = 0; i < 81; i++) {
            int r = i / 9;
            // Row r is the row 1..9 shifted by 3r + r/3: rows in a band shift by three and each
            // band by one more, so every row, column and box holds 1 to 9 once. Example: (1,0) is
            // (3+0+0)%9+1 = 4 and (1,6) is (3+6)%9+1 = 1.
            solution[i] = (r * 3 + r / 3 + i % 9) % 9 + 1;
        }
        // A clone, so blanking cells of the puzzle leaves the solution passed to setBoard whole.
        int[] puzzle = solution.clone();
        for (int b : blanks) {
            puzzle[b] = 0;
        }
        GameData gameData = new GameData();
        gameData.setId(id);
        gameData.setType(GameType.CLASSIC);
        gameData.setDifficulty(GameDifficulty.EASY);
        gameData.setPuzzle(puzzle);
        gameData.setBoard(solution);
        return gameData;
    }

    /**
     * The board is built before the game starts, and calling this again mid-test is how a test
     * switches to another game.
     */
    private void start(GameData gameData) throws Exception {
        board.createFromPuzzle(gameData);
        play.startGame();
    }

    private int digit(int row, int col) {
        // A digit of 0 is an empty cell, as the undo and reset checks expect.
        return board.getCellState(row, col).getValueState().getDigit();
    }

    private int notes(int row, int col) {
        // Notes are a bit mask with bit d-1 for digit d, so a note for 5 reads as 1 << 4 = 16.
        return board.getCellState(row, col).getValueState().getNotes();
    }

    @Before
    public void setUp() throws Exception {
        board = DefaultPresenterFactory.getInstance().getBoardPresenter();
        play = DefaultPresenterFactory.getInstance().getGamePlayPresenter();
        play.setGameCompletionCallback(completions::add);
        // Game 1 blanks cells 0, 1, 40 and 80, that is (0,0), (0,1), (4,4) and (8,8); every other
        // cell is a given.
        start(game(1, 0, 1, 40, 80));
    }

    @Test
    public void cellAndKeypadSelectionHighlightDigits() throws Exception {
        // A given 4 at (0,3): it is selected and the other 4s are highlighted; tapping it again
        // clears all of it.
        play.handleCellClick(0, 3);
        assertTrue(board.getCellState(0, 3).isSelected());
        // (0,3) and (1,0) both hold 4 in the solution, while (0,4) holds 5 and stays unlit.
        assertTrue(board.getCellState(1, 0).isDigitHighlighted());
        assertFalse(board.getCellState(0, 4).isDigitHighlighted());
        play.handleCellClick(0, 3);
        assertFalse(board.getCellState(0, 3).isSelected());
        assertFalse(board.getCellState(1, 0).isDigitHighlighted());
        // A selected row of -1 means no cell is selected.
        assertEquals(-1, play.getState().getSelectedRow());

        // A key pressed with no cell selected sticks: it highlights its digit and fills each
        // tapped cell; a given is not changed; pressing it again drops it.
        play.handleKeypadClick(1);
        assertEquals(1, play.getState().getSelectedKeypadButton());
        // (1,6) holds (3+6)%9+1 = 1, so key 1 lights it.
        assertTrue(board.getCellState(1, 6).isDigitHighlighted());
        play.handleCellClick(0, 0);
        assertEquals(1, digit(0, 0));
        // (0,3) is a given, so filling it is refused with NoChangeOnInputException and its 4
        // stays.
        assertThrows(NoChangeOnInputException.class, () -> play.handleCellClick(0, 3));
        assertEquals(4, digit(0, 3));
        play.handleKeypadClick(1);
        assertEquals(-1, play.getState().getSelectedKeypadButton());
    }

    @Test
    public void digitRemovesItsNoteFromConflictingCellsAndOneUndoRestoresThem() throws Exception {
        // With notes mode on, note 5 goes into (0,0) and into (4,4); with notes mode off, digit 5
        // goes into (0,1), which is wrong against the solution's 2 but is still accepted.
        play.toggleNotesMode();
        play.handleCellClick(0, 0);
        play.handleKeypadClick(5);
        play.handleCellClick(4, 4);
        play.handleKeypadClick(5);
        play.toggleNotesMode();
        play.handleCellClick(0, 1);
        play.handleKeypadClick(5);

        // (0,0) shares the row with (0,1); (4,4) shares nothing with it.
        assertEquals(5, digit(0, 1));
        assertEquals(0, notes(0, 0));
        // (4,4) shares no row, column or box with (0,1), so it keeps its note.
        assertEquals(1 << 4, notes(4, 4));

        // One undo takes back both the digit and the note it removed from (0,0).
        play.undo();
        assertEquals(0, digit(0, 1));
        assertEquals(1 << 4, notes(0, 0));
    }

    @Test
    public void undoStepsBackToTheStartOfTheGameOnly() throws Exception {
        play.handleCellClick(0, 0);
        play.handleKeypadClick(3);
        // (0,0) stays selected, so 7 replaces the 3, leaving two history steps.
        play.handleKeypadClick(7);
        play.undo();
        assertEquals(3, digit(0, 0));
        play.undo();
        assertEquals(0, digit(0, 0));
        // After both moves are undone, the history holds nothing more and undo throws.
        assertThrows(NoChangeOnInputException.class, play::undo);

        // Reset clears the board and its history.
        play.handleCellClick(0, 0);
        play.handleKeypadClick(3);
        play.resetGame();
        assertEquals(0, digit(0, 0));
        assertThrows(NoChangeOnInputException.class, play::undo);

        // A new game starts with a history of its own.
        play.handleCellClick(0, 0);
        play.handleKeypadClick(3);
        // Loading game 2 drops game 1's history, and (0,0), which is blank in game 2, reads 0.
        start(game(2, 0, 1));
        assertThrows(NoChangeOnInputException.class, play::undo);
        assertEquals(0, digit(0, 0));
    }

    @Test
    public void filledBoardIsIncorrectUntilItMatchesTheSolution() throws Exception {
        // Game 3 blanks only (0,0) and (0,1), whose solution digits are 1 and 2.
        start(game(3, 0, 1));
        play.handleCellClick(0, 0);
        play.handleKeypadClick(1);
        assertEquals(BoardCompletionState.INCOMPLETE,
                DefaultPresenterFactory.getInstance().getBoardStatePresenter().checkGameCompletion());
        // A board that still has a blank does not fire the completion callback.
        assertTrue(completions.isEmpty());

        play.handleCellClick(0, 1);
        // The 9 fills the last blank but is wrong, so the board is full yet INCORRECT and the
        // callback gets false.
        play.handleKeypadClick(9);
        assertEquals(BoardCompletionState.INCORRECT,
                DefaultPresenterFactory.getInstance().getBoardStatePresenter().checkGameCompletion());
        // (0,1) is still selected, so the 2 replaces the 9 and the board now matches the solution.
        play.handleKeypadClick(2);
        assertEquals(BoardCompletionState.COMPLETE,
                DefaultPresenterFactory.getInstance().getBoardStatePresenter().checkGameCompletion());
        assertEquals(List.of(false, true), completions);
    }

    @Test
    public void progressIsStoredAndKeepsTheBestTime() throws Exception {
        DefaultProgressPresenter progress = new DefaultProgressPresenter();
        play.handleCellClick(0, 0);
        play.handleKeypadClick(6);

        // A time of 0 seconds is refused, while 42 is stored.
        assertThrows(InvalidArgumentsException.class,
                () -> progress.setGameInProgress(11, board.getCurrentBoardState(), 0));
        progress.setGameInProgress(11, board.getCurrentBoardState(), 42);
        // A fresh presenter reads the saved state, so the progress outlives the instance that
        // wrote it; 11 is only the key the progress is saved under here.
        GameProgress saved = new DefaultProgressPresenter().getGameProgress(11);
        assertEquals(42, saved.getSecondsInProgress());
        assertEquals(6, saved.getPuzzleState().getCellState(0).getDigit());

        // A finish drops the board and keeps the lowest finishing time.
        progress.setGameComplete(11, 300);
        progress.setGameComplete(11, 250);
        // Finishing in 300, 250 and 400 seconds leaves 250, the lowest.
        progress.setGameComplete(11, 400);
        saved = new DefaultProgressPresenter().getGameProgress(11);
        assertNull(saved.getPuzzleState());
        assertEquals(0, saved.getSecondsInProgress());
        assertEquals(250, saved.getSecondsBestComplete());
    }
}
