/*
 * Plays one day's variant contest through the game screen, opened by an intent carrying the
 * contest id. Contest data is loaded first, then a one-hour best time is recorded so a faster
 * finish can be recognised. The test checks, in order: the rules dialog surviving a recreate, cell
 * selection, digit entry, notes and undo, the reset confirmation, board and timer surviving
 * destroy and reopen, the wrong-digit toast, and the solved state with the rated-finish dialog. It
 * ends by drawing the window into a PNG under target. Cells are reached by index through the grid
 * helpers, and the activity field always holds the latest instance.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.zenletro.varioku.ui.screens.GameActivity;
import com.zenletro.varioku.ui.views.GameGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicBoolean;

/** Job 8: playing today's variant, loaded from the stand-in game server, on the game screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

    /**
     * Indexed by digit: index 0 is the delete key and 1 to 9 the digit keys, so KEYS[d] enters d.
     */
    private static final int[] KEYS = {R.id.keypad_txt_delete, R.id.keypad_txt1, R.id.keypad_txt2,
            R.id.keypad_txt3, R.id.keypad_txt4, R.id.keypad_txt5, R.id.keypad_txt6,
            R.id.keypad_txt7, R.id.keypad_txt8, R.id.keypad_txt9};

    /**
     * Replaced by open and after recreate, so cell, cellText and click always address the current
     * instance.
     */
    private GameActivity activity;

    private ActivityController<GameActivity> open(String contestId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(GameActivity.EXTRA_CONTEST_ID, contestId);
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        return controller;
    }

    /** The cell view of cell index i; the grid's first child is its background. */
    private View cell(int i) {
        // Index i is row-major, row i / 9 and column i % 9, matching the board presenter lookups
        // in the fill loop.
        return ((GameGrid) activity.findViewById(R.id.main_grid)).getChildAt(i + 1);
    }

    private String cellText(int i) {
        TextView digit = cell(i).findViewById(R.id.cell_main_txt);
        // A hidden main digit reads as "", so an empty cell and a cell showing only notes compare
        // the same.
        return digit.getVisibility() == View.VISIBLE ? digit.getText().toString() : "";
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void playsTodaysVariantToTheEnd() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("player@example.com", "gameplayer", "secret123", "Game Player", "IN");
        // The contest id is today's date in the Asia/Kolkata zone as eight digits, year then month
        // then day, followed by V.
        String contestId = LocalDate.now(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.BASIC_ISO_DATE) + "V";
        ContestPresenter contests = DefaultPresenterFactory.getInstance().getContestPresenter();
        AtomicBoolean loaded = new AtomicBoolean();
        contests.loadContestDataById(contestId, r -> loaded.set(true), e -> fail(String.valueOf(e)));
        TestSupport.waitUntil(loaded::get);
        GameData game = contests.getContestDataByContestId(contestId).getGameData();
        // puzzle holds 0 for each empty cell and board holds the full solution, both indexed like
        // the cells.
        int[] puzzle = game.getPuzzle();
        int[] solution = game.getBoard();

        // Fresh start whatever earlier tests did: first open of this type, no saved board, a best
        // time of one hour.
        DefaultBackendFactory.getInstance().getUserDataEndpoint()
                .putString("FIRST_OPEN_" + game.getType(), "");
        ProgressPresenter progress = DefaultPresenterFactory.getInstance().getProgressPresenter();
        // Records one hour as the best, so the final check can show that a faster finish replaced
        // it.
        progress.setGameComplete(game.getId(), 3600);

        ActivityController<GameActivity> controller = open(contestId);
        // Turned while the rules show, the screen shows them again.
        controller.recreate();
        activity = controller.get();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(game.getType().getName(),
                ((TextView) help.findViewById(R.id.title_txt)).getText().toString());
        help.dismiss();
        assertEquals(game.getType().getName(),
                ((TextView) activity.findViewById(R.id.variant_type)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rated_badge).getVisibility());

        // a becomes the first empty cell, scanning from index 0.
        int a = 0;
        while (puzzle[a] != 0) {
            a++;
        }
        int d = solution[a];
        // Gives a digit different from d: 1 to 8 map to 2 to 9, and 9 maps to 1.
        int note = d % 9 + 1;
        cell(a).performClick();
        assertEquals(activity.getColor(R.color.cellBgSelected),
                ((ColorDrawable) cell(a).getBackground()).getColor());
        click(KEYS[d]);
        assertEquals(String.valueOf(d), cellText(a));

        // Notes mode: the key adds a note instead; undo brings the digit back.
        click(R.id.action_notes_btn);
        assertEquals(activity.getColor(R.color.controlPanelSelectedBtnBg),
                activity.findViewById(R.id.notes_ic).getBackgroundTintList().getDefaultColor());
        click(KEYS[note]);
        assertEquals("", cellText(a));
        // Note views are looked up by digit, with 0 as an unused placeholder so note indexes the
        // array directly.
        assertEquals(String.valueOf(note),
                ((TextView) cell(a).findViewById(new int[]{0, R.id.cell_txt1, R.id.cell_txt2,
                        R.id.cell_txt3, R.id.cell_txt4, R.id.cell_txt5, R.id.cell_txt6,
                        R.id.cell_txt7, R.id.cell_txt8, R.id.cell_txt9}[note])).getText().toString());
        // The note replaced the digit, so undoing it brings the digit back.
        click(R.id.action_undo_btn);
        assertEquals(String.valueOf(d), cellText(a));
        // Turns notes off again so later keys enter digits.
        click(R.id.action_notes_btn);

        // Reset asks first.
        click(R.id.action_reset_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirmation before the cell is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", cellText(a));

        // Leaving keeps the board and the time; coming back restores both.
        cell(a).performClick();
        click(KEYS[d]);
        // Waiting over a second lets the timer count at least one second, which the saved > 0
        // check needs.
        Thread.sleep(1100);
        // Destroying the screen is what stores the in-progress board and seconds read next.
        controller.pause().stop().destroy();
        long saved = progress.getGameProgress(game.getId()).getSecondsInProgress();
        assertTrue(saved > 0);
        controller = open(contestId);
        assertEquals(String.valueOf(d), cellText(a));
        assertNotEquals("00:00",
                ((TextView) activity.findViewById(R.id.game_timer_txt)).getText().toString());

        // Fill the rest; the last cell first gets a wrong digit, which the player is told of.
        BoardPresenter board = DefaultPresenterFactory.getInstance().getBoardPresenter();
        // last becomes the final empty cell, scanning back from index 80.
        int last = 80;
        while (puzzle[last] != 0) {
            last--;
        }
        for (int i = 0; i < 81; i++) {
            // Only cells whose current digit differs from the solution are entered, so givens,
            // cell a and the last cell are skipped.
            if (i != last && board.getCellState(i / 9, i % 9).getValueState().getDigit() != solution[i]) {
                cell(i).performClick();
                click(KEYS[solution[i]]);
            }
        }
        cell(last).performClick();
        // The same % 9 + 1 step gives a wrong digit for the last cell.
        click(KEYS[solution[last] % 9 + 1]);
        assertEquals(activity.getString(R.string.game_incorrect), ShadowToast.getTextOfLatestToast());
        click(KEYS[solution[last]]);

        // Solved: the best time is kept and the rated finish shows the server's time.
        GameProgress done = progress.getGameProgress(game.getId());
        // A solved game keeps no puzzle state.
        assertNull(done.getPuzzleState());
        // The best must cover at least the seconds saved earlier and be under 3600, proving the
        // faster time replaced the hour.
        assertTrue(done.getSecondsBestComplete() >= saved && done.getSecondsBestComplete() < 3600);
        // The rated-finish dialog waits on the server's answer, so its message is polled for a
        // mm:ss time.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .matches("Solved! Your contest time: \\d\\d:\\d\\d"));

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode lets the decor view draw real pixels into this ARGB bitmap.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/game-variant.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller.pause().stop().destroy();
    }
}
