/*
 * Builds two selectors whose positions line up with the difficulties and gameTypes lists, and a
 * date field backed by selectedDate. Picking a date updates selectedDate and its text. search maps
 * the selected positions through the lists and passes the date in milliseconds, together with both
 * choices, to ContestListActivity.
 */
package com.zenletro.varioku.ui.screens;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.databinding.ActivityContestSearchBinding;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.ui.util.ViewsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Archive search: the user picks a date, a difficulty and a variant, and the matching contests
 * are listed by ContestListActivity. A null difficulty or variant stands for "any".
 */
public class ContestSearchActivity extends AppCompatActivity {

    private ActivityContestSearchBinding viewBinding;

    /**
     * Defaults to today; the date picker keeps it between the first contest date and today.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    /**
     * Index-aligned with the difficulty selector's entries: position 0 is null, and position n is
     * the nth GameDifficulty constant other than UNKNOWN, in declaration order; gameTypes mirrors
     * the variant selector the same way.
     */
    private final List<GameDifficulty> difficulties = new ArrayList<>();
    private final List<GameType> gameTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityContestSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        // The first entry of each selector is "any", kept as null.
        List<String> difficultyNames = new ArrayList<>();
        // null and its label are added together so both lists keep the same indexes; the loops
        // below add each name and value in pairs for the same reason.
        difficulties.add(null);
        difficultyNames.add(getString(R.string.search_any_difficulty));
        for (GameDifficulty difficulty : GameDifficulty.values()) {
            // UNKNOWN is left out of the choices, as GameType.UNSUPPORTED is below.
            if (difficulty != GameDifficulty.UNKNOWN) {
                difficulties.add(difficulty);
                difficultyNames.add(difficulty.toString());
            }
        }
        viewBinding.difficultySelector.setAdapter(createSpinnerAdapter(difficultyNames));

        List<String> gameTypeNames = new ArrayList<>();
        gameTypes.add(null);
        gameTypeNames.add(getString(R.string.search_any_variant));
        for (GameType gameType : GameType.values()) {
            if (gameType != GameType.UNSUPPORTED) {
                gameTypes.add(gameType);
                gameTypeNames.add(gameType.getName());
            }
        }
        viewBinding.variantSelector.setAdapter(createSpinnerAdapter(gameTypeNames));

        // Shows the starting date, today, before any pick.
        updateDateText();
        viewBinding.dateSelector.setOnClickListener(view -> showDatePicker());
        viewBinding.searchBtn.setOnClickListener(view -> search());
    }

    private ArrayAdapter<String> createSpinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void updateDateText() {
        viewBinding.dateSelector.setText(
                ViewsUtil.CONTEST_DISPLAY_DATE_FORMAT.format(selectedDate.getTime()));
    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            // DatePickerDialog and Calendar both count months from 0, so month passes through
            // unchanged. set changes only year, month and day, so the hour and minute from when
            // the screen opened stay in selectedDate and in the milliseconds sent.
            selectedDate.set(year, month, dayOfMonth);
            updateDateText();
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        // The picker cannot go before the first contest date or past now, so a picked date stays
        // within that range.
        dialog.getDatePicker().setMinDate(ContestUtil.getFirstContestDate().getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void search() {
        Intent intent = new Intent(this, ContestListActivity.class);
        intent.putExtra(ContestListActivity.EXTRA_DATE, selectedDate.getTimeInMillis());
        // Position 0, any, puts a null extra, which ContestListActivity reads back as null and
        // treats as no filter.
        intent.putExtra(ContestListActivity.EXTRA_DIFFICULTY,
                difficulties.get(viewBinding.difficultySelector.getSelectedItemPosition()));
        intent.putExtra(ContestListActivity.EXTRA_GAME_TYPE,
                gameTypes.get(viewBinding.variantSelector.getSelectedItemPosition()));
        startActivity(intent);
    }
}
