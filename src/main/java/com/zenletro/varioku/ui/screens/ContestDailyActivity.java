/*
 * Shows the day's two contests from ContestPresenter and the player's best times from
 * ProgressPresenter. onCreate registers this screen as a view callback and starts a load. Every
 * onResume call to onStateDirty rebuilds the whole screen from presenter state instead of keeping
 * its own copy. An auth failure during loading opens sign-in once, and returning from sign-in
 * starts another load; a second failure closes the screen. The play and help buttons read their
 * contest from the presenter again when tapped.
 */
package com.zenletro.varioku.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.databinding.ActivityContestDailyBinding;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.lib.DailyContestType;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.ui.util.GameTimer;
import com.zenletro.varioku.ui.util.Telemetry;
import com.zenletro.varioku.ui.views.HelpDialog;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Today's contest: the classic and the variant puzzle of the day, the player's best time for each,
 * the time left, and the ways into each game and into the day's results.
 */
public class ContestDailyActivity extends AppCompatActivity implements ViewCallback {

    /**
     * Request code that onActivityResult matches to tell the return from sign-in apart from other
     * results.
     */
    private static final int REQUEST_SIGN_IN = 1;

    private ActivityContestDailyBinding viewBinding;

    private ContestPresenter contestPresenter;
    private ProgressPresenter progressPresenter;

    /**
     * Set once the sign-in screen has been opened, so that a second auth failure, after the user
     * left sign-in without signing in, closes this screen instead of reopening sign-in.
     */
    private boolean signInShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityContestDailyBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        contestPresenter = DefaultPresenterFactory.getInstance().getContestPresenter();
        progressPresenter = DefaultPresenterFactory.getInstance().getProgressPresenter();
        contestPresenter.addViewCallback(this);

        viewBinding.playClassicBtn.setOnClickListener(view -> playGame(DailyContestType.CLASSIC));
        viewBinding.playVariantBtn.setOnClickListener(view -> playGame(DailyContestType.VARIANT));
        viewBinding.variantHelpBtn.setOnClickListener(view -> showVariantHelp());
        viewBinding.resultBtn.setOnClickListener(view -> showResults());

        Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_HOME_OPENED);
        loadContests();
    }

    /**
     * Redraws from the presenter, so the best times are fresh when the player returns from a game.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also gives the first draw, since onResume follows onCreate and viewBinding and both
        // presenters are set by then.
        onStateDirty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode is. If the user backed out without signing in, the load
        // fails again and, with signInShown now set, the screen finishes.
        if (requestCode == REQUEST_SIGN_IN) {
            loadContests();
        }
    }

    /**
     * The presenter passes on only auth failures; other errors end the load with nothing cached.
     */
    private void loadContests() {
        // Loads for the current moment; the presenter decides which contest day that falls in.
        contestPresenter.loadContestData(new Date(), error -> {
            if (signInShown) {
                finish();
                return;
            }
            signInShown = true;
            startActivityForResult(new Intent(this, AuthenticationActivity.class), REQUEST_SIGN_IN);
        });
    }

    @Override
    public void onStateDirty() {
        // While loading, both contests count as absent, so the play buttons, best times, variant
        // name and time left all hide and only the progress bar shows.
        boolean isLoading = contestPresenter.isLoading();
        ContestData classicData = isLoading ? null
                : contestPresenter.getContestDataByType(DailyContestType.CLASSIC);
        ContestData variantData = isLoading ? null
                : contestPresenter.getContestDataByType(DailyContestType.VARIANT);

        viewBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The error text needs both contests missing after the load; when only one is loaded, that
        // one is shown and there is no error.
        viewBinding.errorText.setVisibility(
                !isLoading && classicData == null && variantData == null ? View.VISIBLE : View.GONE);

        showContest(classicData, viewBinding.playClassicBtn,
                viewBinding.userClassicCompletionGroup, viewBinding.userClassicCompletionText);
        showContest(variantData, viewBinding.playVariantBtn,
                viewBinding.userVariantCompletionGroup, viewBinding.userVariantCompletionText);

        if (variantData != null) {
            // The variant's game type name is shown only when the variant is loaded, and its group
            // is hidden otherwise.
            viewBinding.variantTypeText.setText(variantData.getGameData().getType().getName());
            viewBinding.variantTypeGroup.setVisibility(View.VISIBLE);
        }
        else {
            viewBinding.variantTypeGroup.setVisibility(View.GONE);
        }

        // Time left comes from the classic contest when it is loaded and from the variant
        // otherwise; when both are absent it is hidden.
        showTimeLeft(classicData != null ? classicData : variantData);
    }

    /**
     * The play button shows when the contest is loaded, the best time only when it was solved.
     */
    private void showContest(@Nullable ContestData contestData, Button playBtn,
                             Group completionGroup, TextView completionText) {
        // The play button is visible only while contestData is non-null, which is what lets
        // playGame expect a loaded contest.
        playBtn.setVisibility(contestData == null ? View.GONE : View.VISIBLE);

        GameProgress gameProgress = (contestData == null) ? null
                : progressPresenter.getGameProgress(contestData.getGameData().getId());
        // A best time of 0 or less counts as never solved and hides the group; a best time of 125
        // seconds, for example, is formatted by GameTimer.elapsedTimeText.
        if ((gameProgress != null) && (gameProgress.getSecondsBestComplete() > 0)) {
            completionText.setText(GameTimer.elapsedTimeText(gameProgress.getSecondsBestComplete()));
            completionGroup.setVisibility(View.VISIBLE);
        }
        else {
            completionGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Time left until the contest's end; hidden when the end time is not known.
     */
    private void showTimeLeft(@Nullable ContestData contestData) {
        if (contestData == null || contestData.getEndTime() == null) {
            viewBinding.contestTimeGroup.setVisibility(View.GONE);
            return;
        }
        // Example: an end time 90,800 ms away gives 90 seconds, because toSeconds truncates. An
        // end time already passed gives a negative value, which is shown as 0.
        long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(
                contestData.getEndTime().getTime() - System.currentTimeMillis());
        viewBinding.contestTimeText.setText(getString(R.string.contest_daily_time_left,
                GameTimer.elapsedTimeText(Math.max(secondsLeft, 0))));
        viewBinding.contestTimeGroup.setVisibility(View.VISIBLE);
    }

    private void playGame(DailyContestType contestType) {
        // Looked up again when tapped; it is non-null whenever the button is visible, since
        // showContest hides the button otherwise.
        ContestData contestData = contestPresenter.getContestDataByType(contestType);
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(GameActivity.EXTRA_CONTEST_ID, contestData.getContestId());
        startActivity(intent);
    }

    private void showVariantHelp() {
        ContestData variantData = contestPresenter.getContestDataByType(DailyContestType.VARIANT);
        new HelpDialog(variantData.getGameData().getType())
                .show(getSupportFragmentManager(), "HelpDialog");
    }

    /**
     * Opens the results on today's date.
     */
    private void showResults() {
        Intent intent = new Intent(this, ResultsActivity.class);
        // The date goes as a string in ContestUtil.CONTEST_DATE_FORMAT rather than as
        // milliseconds.
        intent.putExtra(ResultsActivity.EXTRA_DATE, ContestUtil.CONTEST_DATE_FORMAT.format(new Date()));
        startActivity(intent);
    }
}
