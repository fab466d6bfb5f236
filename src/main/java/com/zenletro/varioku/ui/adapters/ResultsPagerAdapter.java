/*
 * Shows two result pages, one for classic contests at position 0 and one for variant contests at
 * position 1, each a ResultsFragment keyed by a contest id. The id is the current date string with
 * 'C' or 'V' appended. getItem builds each fragment and keeps the newest one per kind, so
 * updateDate can push a new id into pages that already exist. If date is still null when getItem
 * runs, string concatenation makes the id begin with "null".
 */
package com.zenletro.varioku.ui.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.model.lib.DailyContestType;
import com.zenletro.varioku.ui.screens.ResultsFragment;

public class ResultsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    /**
     * Prefix of every contest id; null until updateDate is first called.
     */
    private String date;
    /**
     * Newest classic page built by getItem, kept so updateDate can reach it.
     */
    private ResultsFragment classicResultsFragment;
    private ResultsFragment variantResultsFragment;

    public ResultsPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    /**
     * Stores the date first, because getContestId reads it, then re-keys each page that exists
     * with the caller's result type as given. Pages built later pick the date up in getItem.
     */
    public void updateDate(String date, ResultsAdapter.ResultType resultType) {
        this.date = date;
        if (classicResultsFragment != null) {
            classicResultsFragment.updateContestId(getContestId(DailyContestType.CLASSIC), resultType);
        }
        if (variantResultsFragment != null) {
            variantResultsFragment.updateContestId(getContestId(DailyContestType.VARIANT), resultType);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DailyContestType dailyContestType = getTypeByPosition(position);

        ResultsFragment resultsFragment = new ResultsFragment();
        // For example, date "abc" gives "abcC" at position 0 and "abcV" at position 1; INVALID
        // also takes 'V'.
        String contestId = date + (dailyContestType == DailyContestType.CLASSIC ? 'C' : 'V');
        boolean dailyContest = ContestUtil.isDailyContest(contestId);

        Bundle bundle = new Bundle();
        bundle.putSerializable(ResultsFragment.ARG_CONTEST_ID, contestId);
        // The result type is not passed in here: ContestUtil decides from the id whether it is a
        // daily contest, and any other id is treated as monthly.
        bundle.putSerializable(ResultsFragment.ARG_RESULT_TYPE, (dailyContest ? ResultsAdapter.ResultType.DAILY_CONTEST : ResultsAdapter.ResultType.MONTHLY));
        resultsFragment.setArguments(bundle);
        // This replaces the held reference, so only the newest fragment of each kind receives
        // updateDate changes.
        if (dailyContestType == DailyContestType.CLASSIC) {
            classicResultsFragment = resultsFragment;
        } else {
            variantResultsFragment = resultsFragment;
        }
        return resultsFragment;
    }

    private DailyContestType getTypeByPosition(int position) {
        return switch (position) {
            case 0 -> DailyContestType.CLASSIC;
            case 1 -> DailyContestType.VARIANT;
            // getCount limits the pager to positions 0 and 1.
            default -> DailyContestType.INVALID;
        };
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        DailyContestType dailyContestType = getTypeByPosition(position);
        if (dailyContestType == null) {
            return "";
        }
        return switch (dailyContestType) {
            case CLASSIC -> context.getString(R.string.classic_type_title);
            case VARIANT -> context.getString(R.string.variant_type_title);
            default -> "";
        };
    }

    /**
     * Must stay identical to the formula in getItem, or updated pages would get ids that differ
     * from newly built ones.
     */
    private String getContestId(DailyContestType dailyContestType) {
        return date + (dailyContestType == DailyContestType.CLASSIC ? 'C' : 'V');
    }
}
