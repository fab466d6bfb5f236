package com.zenletro.varioku.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.R;
import com.zenletro.varioku.databinding.ResultListItemBinding;
import com.zenletro.varioku.model.backend.ContestResultItem;
import com.zenletro.varioku.model.backend.MonthlyResultItem;
import com.zenletro.varioku.model.backend.UserRatingItem;
import com.zenletro.varioku.ui.util.GameTimer;
import com.zenletro.varioku.ui.util.ViewsUtil;
import com.jsramraj.flags.Flags;

import java.util.List;

/**
 * Adapter class used to populate the daily contest results, monthly results and user ratings.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {
    /**
     * Only the list that matches resultType is read; the other lists may be stale or null.
     */
    private List<ContestResultItem> dailyResults;
    private List<MonthlyResultItem> monthlyResults;
    private List<UserRatingItem> ratingsData;

    /**
     * Only the daily view uses this flag; the other update methods clear it.
     */
    private boolean isContestActive;

    private final Context context;
    private ResultType resultType;

    public enum ResultType {
        DAILY_CONTEST,
        MONTHLY,
        RATING,
    }

    public ResultsAdapter(Context context) {
        super();

        this.context = context;
    }

    /**
     * Each update method replaces one list, switches the mode and redraws every row.
     */
    public void updateDailyContestData(boolean isActive, List<ContestResultItem> items) {
        this.dailyResults = items;
        this.isContestActive = isActive;
        this.resultType = ResultType.DAILY_CONTEST;
        // Sets the mode before notifying, so getItemCount counts the new list.
        this.notifyDataSetChanged();
    }

    public void updateMonthlyContestData(List<MonthlyResultItem> items) {
        this.monthlyResults = items;
        this.isContestActive = false;
        this.resultType = ResultType.MONTHLY;
        this.notifyDataSetChanged();
    }

    public void updateRatingData(List<UserRatingItem> items) {
        this.ratingsData = items;
        this.isContestActive = false;
        this.resultType = ResultType.RATING;
        this.notifyDataSetChanged();
    }

    @Override
    public ResultsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultListItemBinding binding = ResultListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ResultsAdapter.ViewHolder holder, int position) {
        // onBindViewHolder is only reached once getItemCount is non-zero, which means resultType
        // is set and its list is not null.
        // A recycled row may still show the flag of the row it held before; a row whose player has
        // no country shows none.
        holder.viewBinding.countryImageView.setImageDrawable(null);
        holder.viewBinding.countryImageView.setContentDescription(null);
        if (resultType == ResultType.DAILY_CONTEST) {
            // Daily contest results
            if (position < dailyResults.size()) {
                ContestResultItem item = dailyResults.get(position);
                if (item != null) {
                    // Update the rank
                    holder.viewBinding.rankTextView.setText(String.valueOf(item.getRank()));

                    // First line is the user name
                    holder.viewBinding.nameTextView.setText(item.getName());

                    // Time to complete
                    holder.viewBinding.pointsTextView.setText(GameTimer.elapsedTimeText(item.getTimeSeconds()));


                    // If contest has finished, we show complementary information
                    if (!isContestActive) {
                        // Personal score is our secondary information line
                        holder.viewBinding.secondLineTextView.setVisibility(View.VISIBLE);
                        holder.viewBinding.secondLineTextView.setText(context.getString(R.string.results_daily_score,
                                item.getScore()));

                        // Finished contests show the score on a second line, so the tall layout is
                        // used.
                        holder.adjustHeight(false);
                    }
                    else {
                        // Contest is active: keep the centered layout
                        holder.viewBinding.secondLineTextView.setVisibility(View.GONE);
                        // While a contest is running, only one line is shown and the row stays
                        // short.
                        holder.adjustHeight(true);
                    }

                    // Set the flag view if it is available
                    String isoCountry = ViewsUtil.getCountryCode(item.getCountry());
                    if (!TextUtils.isEmpty(isoCountry)) {
                        holder.viewBinding.countryImageView.setImageDrawable(Flags.forCountry(isoCountry));
                        holder.viewBinding.countryImageView.setContentDescription(isoCountry);
                    }
                }
            }
        }
        else if (resultType == ResultType.MONTHLY) {
            // Monthly results
            if (position < monthlyResults.size()) {
                MonthlyResultItem item = monthlyResults.get(position);
                if (item != null) {
                    // Update the rank
                    holder.viewBinding.rankTextView.setText(String.valueOf(item.getRank()));

                    // First line: user name
                    holder.viewBinding.nameTextView.setText(item.getName());

                    // Second line: games completed statistics
                    holder.viewBinding.secondLineTextView.setVisibility(View.VISIBLE);
                    holder.viewBinding.secondLineTextView.setText(context.getString(R.string.results_monthly_games,
                                                    item.getGamesPlayed(),
                                                    item.getGamesCompleted()));

                    // Update the weighted score
                    holder.viewBinding.pointsTextView.setText(String.valueOf(item.getWeightedScore()));

                    // Set the flag view if it is available
                    String isoCountry = ViewsUtil.getCountryCode(item.getCountry());
                    if (!TextUtils.isEmpty(isoCountry)) {
                        holder.viewBinding.countryImageView.setImageDrawable(Flags.forCountry(isoCountry));
                        holder.viewBinding.countryImageView.setContentDescription(isoCountry);
                    }

                    // Monthly rows always have two lines.
                    holder.adjustHeight(false);
                }
            }
        }
        else {
            // Any mode other than DAILY_CONTEST and MONTHLY is drawn as ratings.
            if (position < ratingsData.size()) {
                UserRatingItem item = ratingsData.get(position);

                if (item != null) {
                    // Update the rank
                    holder.viewBinding.rankTextView.setText(String.valueOf(item.getRank()));

                    // First line: user name
                    holder.viewBinding.nameTextView.setText(item.getName());

                    // No second line
                    holder.viewBinding.pointsTextView.setText(String.valueOf(item.getRating()));

                    // Set the flag view if it is available
                    String isoCountry = ViewsUtil.getCountryCode(item.getCountry());
                    if (!TextUtils.isEmpty(isoCountry)) {
                        holder.viewBinding.countryImageView.setImageDrawable(Flags.forCountry(isoCountry));
                        holder.viewBinding.countryImageView.setContentDescription(isoCountry);
                    }

                    // The second line is hidden explicitly because the recycled view may come from
                    // a daily or monthly row.
                    holder.viewBinding.secondLineTextView.setVisibility(View.GONE);
                    holder.adjustHeight(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (resultType == ResultType.DAILY_CONTEST) {
            return (dailyResults != null ? dailyResults.size() : 0);
        }
        if (resultType == ResultType.MONTHLY) {
            return (monthlyResults != null ? monthlyResults.size() : 0);
        }
        if (resultType == ResultType.RATING) {
            return (ratingsData != null ? ratingsData.size() : 0);
        }

        return 0;
    }

    /**
     * This is an inner class, not a static one, so it can reach the adapter context for the
     * dimension lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ResultListItemBinding viewBinding;
        ViewHolder(ResultListItemBinding binding) {
            super(binding.getRoot());

            viewBinding = binding;
        }

        /**
         * We have two types of view: one where two text lines are shown and another one where
         * only one line is shown. The second line text view is hidden to determine one type or
         * the other. This method adjusts the height
         * @param isShortItem       Whether item is short or tall
         */
        void adjustHeight(boolean isShortItem) {
            // Adjust height to a good value
            ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
            // The height comes from dimension resources and is not measured, so both row types
            // stay a fixed size.
            layoutParams.height = ResultsAdapter.this.context.getResources().getDimensionPixelSize((isShortItem ?
                    R.dimen.results_item_height_short : R.dimen.results_item_height));
            viewBinding.getRoot().setLayoutParams(layoutParams);

            // When presenting a single text-line, we need to fix the item which contains the name
            // and the country.
            ConstraintLayout layout = viewBinding.getRoot();
            // The constraints are cloned from the current layout so that only the bottom anchor of
            // the name container changes.
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            if (isShortItem) {
                // In a short row, the name container is pinned to the bottom of the parent, which
                // centres it in place of the hidden second line.
                set.connect(R.id.name_country_container, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            }
            else {
                // In a tall row, the name container sits above the second line.
                set.connect(R.id.name_country_container, ConstraintSet.BOTTOM,
                        R.id.second_line_text_view, ConstraintSet.TOP, 0);
            }

            set.applyTo(layout);
        }
    }
}
