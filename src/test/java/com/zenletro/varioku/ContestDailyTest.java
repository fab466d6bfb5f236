/*
 * Drives the daily contest screen under Robolectric, starting from the main screen's compete
 * button and replaying the intent it started. With nobody signed in, the screen must ask for
 * sign-in. The test then signs in, loads 24 past contests into the shared cache and returns from
 * the sign-in screen. It checks both play buttons, the variant's type name and the contest id each
 * button passes to the game screen. Finally, once a completion is recorded and the screen is
 * paused and resumed, the classic completion row must show the formatted best time.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.databinding.ActivityContestDailyBinding;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.zenletro.varioku.ui.screens.AuthenticationActivity;
import com.zenletro.varioku.ui.screens.ContestDailyActivity;
import com.zenletro.varioku.ui.screens.GameActivity;
import com.zenletro.varioku.ui.screens.MainActivity;
import com.zenletro.varioku.ui.util.GameTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 7: today's contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestDailyTest {

    @Test
    public void todaysContestsAfterSignInPlayAndShowTheSolvedTime() throws Exception {
        TestSupport.startServer();
        // Clears any session left by earlier tests, so the daily screen starts signed out and
        // requests sign-in.
        DefaultBackendFactory.getInstance().getAuthEndpoint().logout();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.play_compete_btn).performClick();
        // Robolectric only records started activities, so the daily screen is built from the
        // recorded intent; setup runs create, start and resume.
        ActivityController<ContestDailyActivity> controller =
                Robolectric.buildActivity(ContestDailyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ContestDailyActivity daily = controller.get();
        ShadowActivity shadow = shadowOf(daily);

        // Nobody signed in: the sign-in screen opens; signed in and back, the contests load.
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        // Polling above is needed because the sign-in request may only be started after
        // asynchronous work.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        ActivityContestDailyBinding view = ActivityContestDailyBinding.bind(shadow.getContentView());
        assertEquals(View.GONE, view.progressBar.getVisibility());
        // Signs in through the backend while the sign-in screen is still pending; its result is
        // delivered later with receiveResult.
        TestSupport.signIn("daily@example.com", "dailyuser", "secret123", "Daily User", "IN");

        // Past contests opened from the archive first share the cache; today's must still win.
        Calendar past = Calendar.getInstance();
        // Each successful load adds one, and any error fails the test from inside the callback.
        AtomicInteger loaded = new AtomicInteger();
        // Twelve days times two kinds (C classic, V variant) gives 24 loads. The date moves back a
        // day before each pair, so the first pair is yesterday's and today's ids are never among
        // them.
        for (int day = 1; day <= 12; day++) {
            past.add(Calendar.DAY_OF_MONTH, -1);
            for (String kind : new String[] {"C", "V"}) {
                DefaultPresenterFactory.getInstance().getContestPresenter().loadContestDataById(
                        ContestUtil.CONTEST_DATE_FORMAT.format(past.getTime()) + kind,
                        r -> loaded.incrementAndGet(), e -> { throw new AssertionError(e); });
            }
        }
        // All 24 must be cached before the screen loads today's contests, so the test can show
        // that today's entries are still chosen.
        TestSupport.waitUntil(() -> loaded.get() == 24);
        // The result is CANCELED although a session now exists; the assertions that follow expect
        // the contests to load anyway.
        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil(() -> view.playVariantBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.playClassicBtn.getVisibility());
        assertEquals(View.GONE, view.errorText.getVisibility());

        // The variant's name is today's variant's.
        String today = ContestUtil.CONTEST_DATE_FORMAT.format(new Date());
        // Reads today's variant from the presenter's cache, which the screen's own load filled.
        ContestData variant = DefaultPresenterFactory.getInstance().getContestPresenter()
                .getContestDataByContestId(today + "V");
        assertEquals(variant.getGameData().getType().getName(), view.variantTypeText.getText().toString());

        // Play opens the game for that contest.
        view.playClassicBtn.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // variant button's intent.
        Intent game = shadow.getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(today + "C", game.getStringExtra("EXTRA_CONTEST_ID"));
        view.playVariantBtn.performClick();
        assertEquals(today + "V", shadow.getNextStartedActivity().getStringExtra("EXTRA_CONTEST_ID"));

        // Shown only once solved; solved, the best time shows on return from the game.
        ProgressPresenter progress = DefaultPresenterFactory.getInstance().getProgressPresenter();
        int classicId = DefaultPresenterFactory.getInstance().getContestPresenter()
                .getContestDataByContestId(today + "C").getGameData().getId();
        // Progress may be null if this game was never played; the check ties visibility to a
        // stored best above zero, so it holds whatever earlier tests recorded.
        GameProgress before = progress.getGameProgress(classicId);
        assertEquals(before != null && before.getSecondsBestComplete() > 0,
                view.userClassicCompletionGroup.getVisibility() == View.VISIBLE);
        // 3725 seconds is 1 h 2 min 5 s. The expected text is built from the stored best rather
        // than from 3725, so it matches whichever best the progress keeps.
        progress.setGameComplete(classicId, 3725);
        // Pausing and resuming stands for coming back from the game; the completion row must
        // refresh on resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, view.userClassicCompletionGroup.getVisibility());
        assertEquals(GameTimer.elapsedTimeText(progress.getGameProgress(classicId).getSecondsBestComplete()),
                view.userClassicCompletionText.getText().toString());
    }
}
