/*
 * Records contest times for three users directly through the contest endpoint, then opens the
 * results and ratings screens from the main screen. The results screen is checked on a played day
 * (rank, time, flag, score line), on a day whose only player has no country, and on that month
 * (played and completed counts with a weighted score). The ratings screen must list the faster
 * player first, and with nobody signed in it must show its error and log an event. Lists are read
 * as flat strings after a forced layout.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.ContestEndpoint;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.ui.screens.MainActivity;
import com.zenletro.varioku.ui.screens.RatingsActivity;
import com.zenletro.varioku.ui.screens.ResultsActivity;
import com.zenletro.varioku.ui.screens.ResultsFragment;
import com.zenletro.varioku.ui.util.ViewsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 10 (results) and 11 (ratings). */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** Each shown row as "rank name [flag] points | second line (or -)". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A hidden second line is written as "-", so a hidden line and an empty one differ.
            TextView secondLine = row.findViewById(R.id.second_line_text_view);
            // The flag's content description gives the country code; when it is null, string
            // concatenation writes "null".
            rows.add(((TextView) row.findViewById(R.id.rank_text_view)).getText() + " "
                    + ((TextView) row.findViewById(R.id.name_text_view)).getText() + " ["
                    + row.findViewById(R.id.country_image_view).getContentDescription() + "] "
                    + ((TextView) row.findViewById(R.id.points_text_view)).getText() + " | "
                    + (secondLine.getVisibility() == View.VISIBLE ? secondLine.getText() : "-"));
        }
        return rows;
    }

    /** Lays the list out until its rows show the given text. */
    private static List<String> waitForRows(RecyclerView list, String text) {
        TestSupport.waitUntil(() -> {
            // Each poll measures and lays the list out at 1000 by 2000, so rows that arrived since
            // are bound; without a layout it has no children to read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            // Matching against the whole list's text means any row containing the text ends the
            // wait.
            return rows(list).toString().contains(text);
        });
        return rows(list);
    }

    /** Starts and finishes a contest as the signed-in user, the given seconds apart. */
    private static void play(String contestId, Date start, int seconds) {
        ContestEndpoint endpoint = DefaultBackendFactory.getInstance().getContestEndpoint();
        AtomicBoolean done = new AtomicBoolean();
        // Both callbacks end the wait, so a refused call does not hang the test; later row
        // assertions reveal it.
        endpoint.setContestStart(contestId, start, r -> done.set(true), e -> done.set(true));
        TestSupport.waitUntil(done::get);
        // Cleared between calls so the second wait ends only on the finish callback.
        done.set(false);
        // The finish is the start plus seconds as milliseconds, so the recorded time equals
        // seconds.
        endpoint.setContestFinish(contestId, new Date(start.getTime() + seconds * 1000L),
                r -> done.set(true), e -> done.set(true));
        TestSupport.waitUntil(done::get);
    }

    private static <T> T openFromMain(int buttonId, Class<T> screen) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The raw Class cast lets one helper build any screen from the recorded intent.
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    @Test
    public void dayAndMonthResultsAndRatingsShowWhatTwoPlayersRecorded() {
        TestSupport.startServer();
        // A finished day: two days back is past in any time zone.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        String contestId = ContestUtil.CONTEST_DATE_FORMAT.format(day.getTime()) + "C";
        // Countries are given as names; the rows below expect the codes IN and FR.
        TestSupport.signIn("res-a@example.com", "resultsA", "secret123", "Results A", "India");
        // A takes 100 s and B 200 s, shown as 01:40 and 03:20 with scores 1000 and 500.
        play(contestId, day.getTime(), 100);
        TestSupport.signIn("res-b@example.com", "resultsB", "secret123", "Results B", "France");
        play(contestId, day.getTime(), 200);
        // The day before, played only by a player with no country.
        Calendar dayBefore = (Calendar) day.clone();
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        // An empty country leaves this player with no flag, which reads as [null] in the row text.
        TestSupport.signIn("res-c@example.com", "resultsC", "secret123", "Results C", "");
        play(ContestUtil.CONTEST_DATE_FORMAT.format(dayBefore.getTime()) + "C", dayBefore.getTime(), 50);

        ResultsActivity results = openFromMain(R.id.results_btn, ResultsActivity.class);
        TextView dateText = results.findViewById(R.id.date_text);
        // The screen opens on today's date.
        assertEquals(ViewsUtil.CONTEST_DISPLAY_DATE_FORMAT.format(new Date()), dateText.getText().toString());
        // The first fragment is taken to be the classic results list.
        Fragment classic = results.getSupportFragmentManager().getFragments().get(0);
        assertTrue(classic instanceof ResultsFragment);
        RecyclerView list = classic.getView().findViewById(R.id.results_list);

        // Pick the played day: rank by time, times, and the score line of a finished day.
        results.findViewById(R.id.pick_day_btn).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // Calendar months and DatePicker months both count from 0, so the month passes through
        // unchanged.
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date choice before the title and rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewsUtil.CONTEST_DISPLAY_DATE_FORMAT.format(day.getTime()), dateText.getText().toString());
        assertEquals(List.of("1 Results A [IN] 01:40 | Score: 1000", "2 Results B [FR] 03:20 | Score: 500"),
                waitForRows(list, "Results B"));

        // That day: the row that showed a flag shows none now.
        results.findViewById(R.id.pick_day_btn).performClick();
        datePicker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        datePicker.updateDate(dayBefore.get(Calendar.YEAR), dayBefore.get(Calendar.MONTH),
                dayBefore.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1 Results C [null] 00:50 | Score: 1000"), waitForRows(list, "Results C"));

        // Pick its month: games played and completed, weighted score (weight 1 to 3 by difficulty).
        results.findViewById(R.id.pick_month_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog monthPicker = (AlertDialog) ((DialogFragment) results.getSupportFragmentManager()
                .findFragmentByTag("MonthYearPickerDialog")).getDialog();
        ((NumberPicker) monthPicker.findViewById(R.id.picker_month)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) monthPicker.findViewById(R.id.picker_year)).setValue(day.get(Calendar.YEAR));
        monthPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewsUtil.MONTHLY_TITLE_DISPLAY_FORMAT.format(day.getTime()), dateText.getText().toString());
        // Month rows carry a "Played" second line, which marks that the month view has loaded.
        List<String> monthRows = waitForRows(list, "Played");
        assertTrue(monthRows.toString(), monthRows.stream().anyMatch(r ->
                r.matches("\\d+ Results A \\[IN\\] [123]000 \\| Played: 1, completed: 1")));
        assertTrue(monthRows.toString(), monthRows.stream().anyMatch(r ->
                r.matches("\\d+ Results B \\[FR\\] (500|1000|1500) \\| Played: 1, completed: 1")));

        // Ratings: A (faster) is ranked above B.
        RatingsActivity ratings = openFromMain(R.id.rating_btn, RatingsActivity.class);
        List<String> ratingRows = waitForRows(ratings.findViewById(R.id.ratings_list), "Results B");
        String all = String.join("\n", ratingRows);
        // A must appear at 1550 before B at 1500, both with the second line hidden.
        int a = all.indexOf("Results A [IN] 1550 | -");
        int b = all.indexOf("Results B [FR] 1500 | -");
        assertTrue(all, a >= 0 && b > a);

        // Nobody signed in: the server refuses, the error shows and is reported.
        DefaultBackendFactory.getInstance().getAuthEndpoint().logout();
        // A fresh ratings screen with no session; the server refusal must surface as the error
        // text.
        RatingsActivity refused = openFromMain(R.id.rating_btn, RatingsActivity.class);
        TestSupport.waitUntil(() -> refused.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        // ShadowLog captures log output, so the reported event is found by its message prefix.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Event RATINGS_ERROR")));
    }
}
