package com.zenletro.varioku.ui.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.databinding.ActivityGameBinding;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.GameCompletionCallback;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.zenletro.varioku.ui.util.GameTimer;
import com.zenletro.varioku.ui.util.Telemetry;
import com.zenletro.varioku.ui.util.ViewsUtil;
import com.zenletro.varioku.ui.views.HelpDialog;

/**
 * Plays the puzzle of the contest named by EXTRA_CONTEST_ID, which the calling screen has already
 * loaded into the contest presenter. Progress is saved when the screen is left and restored when
 * it is opened again; today's contest is rated and reports its start and finish to the server.
 */
public class GameActivity extends AppCompatActivity
        implements GameCompletionCallback, HelpDialog.DialogListener {

    public static final String EXTRA_CONTEST_ID = "EXTRA_CONTEST_ID";

    private static final String LOG_TAG = "GameActivity";

    private ActivityGameBinding viewBinding;

    private BoardPresenter boardPresenter;
    private GamePlayPresenter gamePlayPresenter;
    private ProgressPresenter progressPresenter;
    private ContestPresenter contestPresenter;

    private String contestId;
    private GameData gameData;
    private boolean isRated;
    private boolean isCompleted;

    private GameTimer gameTimer;
    private boolean isTimerRunning;
    private boolean isHelpShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        gamePlayPresenter = DefaultPresenterFactory.getInstance().getGamePlayPresenter();
        progressPresenter = DefaultPresenterFactory.getInstance().getProgressPresenter();
        contestPresenter = DefaultPresenterFactory.getInstance().getContestPresenter();

        contestId = getIntent().getStringExtra(EXTRA_CONTEST_ID);
        // The contest must already be in the contest presenter under this id, since its data is
        // read without a check.
        gameData = contestPresenter.getContestDataByContestId(contestId).getGameData();
        // Only today's contest counts for the results.
        isRated = ContestUtil.isContestActive(contestId);

        // A saved board resumes the game where it was left; otherwise it starts from the givens.
        GameProgress gameProgress = progressPresenter.getGameProgress(gameData.getId());
        // A stored progress without a board state starts from the givens, the same as no progress
        // at all.
        if (gameProgress != null && gameProgress.getPuzzleState() != null) {
            boardPresenter.createFromState(gameData, gameProgress.getPuzzleState());
        } else {
            boardPresenter.createFromPuzzle(gameData);
        }
        // The game starts only after the board exists. If it fails, the screen closes, and the
        // return keeps the rest of the setup from running.
        try {
            gamePlayPresenter.startGame();
        } catch (InvalidArgumentsException e) {
            Log.e(LOG_TAG, "Error in starting the game", e);
            ViewsUtil.displayError(this, R.string.open_contest_error);
            finish();
            return;
        }
        // The completion callback is set only once the game has started.
        gamePlayPresenter.setGameCompletionCallback(this);
        viewBinding.mainGrid.integrateWithPresenter(gameData);

        viewBinding.variantType.setText(gameData.getType().getName());
        viewBinding.ratedBadge.setVisibility(isRated ? View.VISIBLE : View.GONE);
        viewBinding.gameBackBtn.setOnClickListener(v -> finish());
        viewBinding.gameHelpBtn.setOnClickListener(v -> showHelp());

        // The timer counts up from the time already spent on a saved game.
        long seconds = (gameProgress != null) ? gameProgress.getSecondsInProgress() : 0;
        // The timer is made here but started later by startTimer, under the conditions listed
        // there.
        gameTimer = new GameTimer(viewBinding.gameTimerTxt, seconds, false);
        // The text is set now so a resumed game shows its saved time before the first tick.
        viewBinding.gameTimerTxt.setText(GameTimer.elapsedTimeText(seconds));

        Telemetry.getInstance().logEvent(Telemetry.EventType.GAME_STARTED, gameData.getDifficulty());
        if (isRated) {
            // This runs on every creation of the screen for a rated contest, so reopening one
            // reports its start again.
            contestPresenter.setContestStart(contestId);
            Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_STARTED,
                    gameData.getDifficulty());
        }

        // While the help dialog is marked as showing, startTimer does nothing, so the timer first
        // runs after it is dismissed.
        if (gamePlayPresenter.isFirstOpen(gameData.getType())) {
            showHelp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    /**
     * Leaving the screen pauses the timer and keeps an unfinished game's board and time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseTimer();

        // A finished game is not saved as in progress, so the record written by setGameComplete
        // stays.
        if (!isCompleted) {
            try {
                // The saved time includes the seconds the timer was resumed from.
                progressPresenter.setGameInProgress(gameData.getId(),
                        boardPresenter.getCurrentBoardState(), gameTimer.getTimeElapsed());
            } catch (InvalidArgumentsException e) {
                Log.e(LOG_TAG, "Error in saving the game progress", e);
            }
        }
    }

    private void showHelp() {
        new HelpDialog(gameData.getType()).show(getSupportFragmentManager(), "help");
    }

    /**
     * The timer runs only while the screen is in front, the help is closed and the game is not
     * finished.
     */
    private void startTimer() {
        if (!isTimerRunning && !isHelpShowing && !isCompleted
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            gameTimer.start();
            isTimerRunning = true;
        }
    }

    private void pauseTimer() {
        // The flag keeps a pause from reaching the timer twice, as when a completed game's screen
        // is then paused.
        if (isTimerRunning) {
            gameTimer.pause();
            isTimerRunning = false;
        }
    }

    @Override
    public void onDialogStarted() {
        isHelpShowing = true;
        pauseTimer();
    }

    @Override
    public void onDialogDismissed() {
        isHelpShowing = false;
        startTimer();
    }

    /**
     * A correct board stops the timer, keeps the best time and, for a rated game, reports the
     * finish and shows the time the server recorded. A wrong one only tells the player.
     */
    @Override
    public void onGameCompleted(boolean correct) {
        // A wrong board leaves the timer running and saves nothing as complete.
        if (!correct) {
            ViewsUtil.displayError(this, R.string.game_incorrect);
            return;
        }

        // The flag is set first so that a later onPause does not save the board as in progress and
        // startTimer cannot restart the timer.
        isCompleted = true;
        pauseTimer();
        // The time is read after the pause, so it is final.
        long seconds = gameTimer.getTimeElapsed();
        try {
            progressPresenter.setGameComplete(gameData.getId(), seconds);
        } catch (InvalidArgumentsException e) {
            Log.e(LOG_TAG, "Error in saving the completed game", e);
        }
        Telemetry.getInstance().logEvent(Telemetry.EventType.GAME_COMPLETED,
                gameData.getDifficulty());

        if (isRated) {
            // A rated game shows the time the server returns; an unrated one shows the local time.
            contestPresenter.setContestFinish(contestId, response -> {
                Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_COMPLETED,
                        gameData.getDifficulty());
                ViewsUtil.displayAlert(this, getString(R.string.contest_completed,
                        GameTimer.elapsedTimeText(response.getCompletedTimeSeconds())),
                        (dialog, which) -> dialog.dismiss());
            }, error -> {
                // The local completion is already saved even when the server report fails.
                Log.e(LOG_TAG, "setContestFinish failed", error);
                Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_FINISH_ERROR,
                        gameData.getDifficulty());
                ViewsUtil.displayError(this, R.string.contest_finish_error);
            });
        } else {
            ViewsUtil.displayAlert(this, getString(R.string.game_completed,
                    GameTimer.elapsedTimeText(seconds)), (dialog, which) -> dialog.dismiss());
        }
    }
}
