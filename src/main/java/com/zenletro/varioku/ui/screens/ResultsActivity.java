/*
 * Holds one Calendar for the shown date and passes it to a pager adapter whose pages load the
 * results. Picking a day or a month formats that date two ways, one for the title text and one as
 * the key sent to the pages. A day is sent in contest date form with DAILY_CONTEST and a month in
 * month form with MONTHLY, so the same pages switch between daily and monthly lists.
 */
package com.zenletro.varioku.ui.screens;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.ui.adapters.ResultsAdapter;
import com.zenletro.varioku.ui.adapters.ResultsPagerAdapter;
import com.zenletro.varioku.ui.util.ViewsUtil;
import com.zenletro.varioku.ui.views.MonthYearPickerDialog;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Classic and variant results of one day or one month, the day given by EXTRA_DATE ("yyyyMMdd")
 * or today; the user picks another day or month.
 */
public class ResultsActivity extends AppCompatActivity {

    public static final String EXTRA_DATE = "EXTRA_DATE";

    private ResultsPagerAdapter pagerAdapter;
    private TextView dateText;
    /**
     * Starts at the current time, so with no usable extra the screen shows today.
     */
    private final Calendar shownDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        String extraDate = getIntent().getStringExtra(EXTRA_DATE);
        if (extraDate != null) {
            try {
                // The extra must match CONTEST_DATE_FORMAT; showDay later formats the date back
                // into that same form for the pages.
                shownDate.setTime(ContestUtil.CONTEST_DATE_FORMAT.parse(extraDate));
            } catch (ParseException e) {
                // Unreadable date: today is shown.
            }
        }

        dateText = findViewById(R.id.date_text);
        pagerAdapter = new ResultsPagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        // The date is set before the pages are built, as they read it when made.
        showDay();

        ViewPager viewPager = findViewById(R.id.results_pager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.results_tabs);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.pick_day_btn).setOnClickListener(view -> pickDay());
        findViewById(R.id.pick_month_btn).setOnClickListener(view -> pickMonth());
    }

    private void pickDay() {
        // This picker gives a 0-based month, as Calendar uses, so the values go straight into
        // shownDate without any shift.
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            shownDate.set(year, month, dayOfMonth);
            showDay();
        }, shownDate.get(Calendar.YEAR), shownDate.get(Calendar.MONTH), shownDate.get(Calendar.DAY_OF_MONTH));
        // The range runs from the first contest day up to now, so no day before any contest or in
        // the future can be chosen.
        dialog.getDatePicker().setMinDate(ContestUtil.getFirstContestDate().getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * The month picker reports a 1-based month.
     */
    private void pickMonth() {
        MonthYearPickerDialog dialog = new MonthYearPickerDialog();
        dialog.setListener((view, year, month, dayOfMonth) -> {
            // The subtraction maps, for example, 3 to Calendar's 2 for March; setting the day to 1
            // keeps the date valid in every month, where an earlier day such as 31 would roll into
            // the next month.
            shownDate.set(year, month - 1, 1);
            dateText.setText(ViewsUtil.MONTHLY_TITLE_DISPLAY_FORMAT.format(shownDate.getTime()));
            // The pages get the month key with MONTHLY, so a later day pick through showDay
            // switches them back to daily results.
            pagerAdapter.updateDate(ContestUtil.MONTH_DATE_FORMAT.format(shownDate.getTime()),
                    ResultsAdapter.ResultType.MONTHLY);
        });
        dialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    private void showDay() {
        dateText.setText(ViewsUtil.CONTEST_DISPLAY_DATE_FORMAT.format(shownDate.getTime()));
        // Daily results are requested by the yyyyMMdd contest key together with DAILY_CONTEST.
        pagerAdapter.updateDate(ContestUtil.CONTEST_DATE_FORMAT.format(shownDate.getTime()),
                ResultsAdapter.ResultType.DAILY_CONTEST);
    }
}
