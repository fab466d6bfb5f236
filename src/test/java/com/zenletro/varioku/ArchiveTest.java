/*
 * Drives the archive flow end to end against the test server. It asks the contest endpoint
 * directly which hard contests exist for a day forty days back, marks one of them solved through
 * the progress presenter, then goes from the main screen through the search screen to the contest
 * list and checks each row against that answer. Each screen is built with Robolectric from the
 * intent the previous one started, so the test follows the path a user takes, and tapping the
 * first row must start GameActivity for the newest contest id.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.ui.screens.ContestListActivity;
import com.zenletro.varioku.ui.screens.ContestSearchActivity;
import com.zenletro.varioku.ui.screens.GameActivity;
import com.zenletro.varioku.ui.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Job 9: the archive search and list. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @Test
    public void searchByDateAndDifficultyListsMatchingContestsAndOpensOne() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("archive@example.com", "archiveuser", "secret123", "Archive User", "IN");
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DAY_OF_MONTH, -40);

        // The same search straight from the server tells which contests are expected; one of
        // them is marked solved on this device.
        AtomicReference<GetContestResponse> found = new AtomicReference<>();
        DefaultBackendFactory.getInstance().getContestEndpoint().searchContest(picked.getTime(),
                GameDifficulty.HARD, null, found::set, e -> { throw new AssertionError(e); });
        TestSupport.waitUntil(() -> found.get() != null);
        List<ContestData> expected = new ArrayList<>(found.get().getDataByContestId().values());
        // Sorting by contest id, largest first, gives the order the list must show; since the ids
        // begin with a yyyyMMdd date, this puts the newest contest first.
        expected.sort((a, b) -> b.getContestId().compareTo(a.getContestId()));
        // At least two contests are needed so that index 1 can be marked solved while index 0,
        // which is opened at the end, stays unsolved.
        assertTrue(expected.size() > 1);
        int solvedGameId = expected.get(1).getGameData().getId();
        // The 300 is the completion time in seconds; it is stored before any screen opens, so the
        // list can read it when built.
        DefaultPresenterFactory.getInstance().getProgressPresenter().setGameComplete(solvedGameId, 300);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.play_archive_btn).performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        ContestSearchActivity search = Robolectric.buildActivity(ContestSearchActivity.class,
                searchIntent).setup().get();

        TextView dateSelector = search.findViewById(R.id.date_selector);
        dateSelector.performClick();
        // The click opened this picker; updateDate followed by the positive button stands for a
        // user choosing the day.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
                picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the button before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The label is expected in the UK "d MMM yyyy" form of the picked day.
        SimpleDateFormat display = new SimpleDateFormat("d MMM yyyy", Locale.UK);
        assertEquals(display.format(picked.getTime()), dateSelector.getText().toString());

        Spinner difficultySelector = search.findViewById(R.id.difficulty_selector);
        // The entry is matched by its text, so the test does not depend on where Hard sits in the
        // spinner.
        for (int i = 0; i < difficultySelector.getCount(); i++) {
            if ("Hard".equals(difficultySelector.getItemAtPosition(i))) {
                difficultySelector.setSelection(i);
            }
        }
        search.findViewById(R.id.search_btn).performClick();
        ContestListActivity list = Robolectric.buildActivity(ContestListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.puzzles_list);
        // The list fills asynchronously, so the test waits for at least one item before laying it
        // out.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // An unspecified height lets the RecyclerView grow to hold every row, so getChildCount
        // equals the number of contests instead of only those fitting on a screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());

        assertEquals(expected.size(), rows.getChildCount());
        SimpleDateFormat idDate = new SimpleDateFormat("yyyyMMdd", Locale.UK);
        for (int i = 0; i < expected.size(); i++) {
            ContestData contest = expected.get(i);
            View row = rows.getChildAt(i);
            String id = contest.getContestId();
            // Ids ending in C are classic and all others variant; the same rule is checked against
            // the game type below.
            String kind = id.endsWith("C") ? "Classic" : "Variant";
            assertEquals(display.format(idDate.parse(id.substring(0, 8))) + ", " + kind,
                    ((TextView) row.findViewById(R.id.title_text_view)).getText().toString());
            assertEquals("Difficulty: Hard",
                    ((TextView) row.findViewById(R.id.difficulty_text_view)).getText().toString());
            GameType type = contest.getGameData().getType();
            assertEquals(id.endsWith("C"), type == GameType.CLASSIC);
            assertEquals("Variant: " + type.getShortName(),
                    ((TextView) row.findViewById(R.id.variant_text_view)).getText().toString());
            // A row counts as marked when its background is a ColorDrawable with nonzero alpha,
            // and only the solved game's row may be marked.
            boolean marked = row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getAlpha() > 0;
            assertEquals(contest.getGameData().getId() == solvedGameId, marked);
        }

        rows.getChildAt(0).performClick();
        // The click's effect may need more main-thread work, so the test waits until a start is
        // queued before taking its intent.
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(expected.get(0).getContestId(), game.getStringExtra("EXTRA_CONTEST_ID"));
    }
}
