/*
 * Fills one row per contest with its date, game type, difficulty and variant, and shades rows
 * whose game already has a best completion time. Tapping a row loads that contest by id through
 * the contest presenter and then opens the game screen. The constructor takes both presenters from
 * the shared factory once. Binding reads progress for each row, while the tap path is
 * asynchronous: a loading dialog stays up until the success or error callback dismisses it.
 */
package com.zenletro.varioku.ui.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.databinding.ContestListItemBinding;
import com.zenletro.varioku.model.GameProgress;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.ProgressPresenter;
import com.zenletro.varioku.ui.screens.GameActivity;
import com.zenletro.varioku.ui.util.ViewsUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Adapter class used to populate information for the children fragments in the UI, such as
 * completion progress.
 */
public class ContestListAdapter extends RecyclerView.Adapter<ContestListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored as passed in, with no copy, so the row count follows whatever this list holds.
     */
    private final List<ContestData> contestDataList;

    private final ContestPresenter contestPresenter;
    private final ProgressPresenter progressPresenter;

    public ContestListAdapter(Context context, List<ContestData> contestDataList) {
        this.context = context;
        this.contestDataList = contestDataList;

        // Looked up once at construction, so the factory must already hold both presenters when
        // the adapter is built.
        contestPresenter = DefaultPresenterFactory.getInstance().getContestPresenter();
        progressPresenter = DefaultPresenterFactory.getInstance().getProgressPresenter();
    }

    @Override
    public ContestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContestListItemBinding binding = ContestListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContestListAdapter.ViewHolder holder, int position) {
        // Out-of-range positions and null entries return early, leaving the row with whatever a
        // recycled holder last showed.
        if (position >= contestDataList.size()) {
            return;
        }

        ContestData contestData = contestDataList.get(position);
        if (contestData == null) {
            return;
        }

        // Contest date retrieval
        String dateString = "";
        try {
            String contestId = contestData.getContestId();
            // Drops the final character of the id and parses the rest as the date. For example, an
            // id of length 9 gives its first 8 characters, so the id must be at least one
            // character long.
            String justDatePart = contestId.substring(0, contestId.length()-1);
            // On a ParseException the title is still built, with an empty date string.
            Date dateObject = ContestUtil.CONTEST_DATE_FORMAT.parse(justDatePart);
            dateString = ViewsUtil.CONTEST_DISPLAY_DATE_FORMAT.format(dateObject);
        } catch (ParseException e) {
            // silently eat this error, if there is one
        }

        // Any type other than CLASSIC, including null, gets the variant title.
        String titleString = context.getString(R.string.list_title_text,
                dateString,
                (contestData.getGameData().getType() == GameType.CLASSIC ?
                        context.getString(R.string.classic_type_title) :
                        context.getString(R.string.variant_type_title)));
        holder.viewBinding.titleTextView.setText(titleString);

        GameDifficulty difficulty = contestData.getGameData().getDifficulty();
        String difficultyString = context.getString(R.string.list_difficulty_text,
                (difficulty == null ? "" : difficulty.toString()));
        holder.viewBinding.difficultyTextView.setText(difficultyString);

        GameType gameType = contestData.getGameData().getType();
        String variantString = context.getString(R.string.list_variant_text, (gameType == null ? "" : gameType.getShortName()));
        holder.viewBinding.variantTextView.setText(variantString);

        // Progress is keyed by the game's local id, not by the contest id.
        GameProgress gameProgress = progressPresenter.getGameProgress(
                contestData.getGameData().getId());

        // Check if there is a winner time to show
        if ((gameProgress != null) && (gameProgress.getSecondsBestComplete() > 0)) {
            // A best time above zero marks the game as completed at least once; zero or missing
            // progress counts as never completed.
            holder.viewBinding.getRoot().setBackgroundResource(R.color.contestListCompletedBgColor);
        }
        else {
            // The background is reset explicitly because a recycled holder would otherwise keep
            // the completed color of an earlier row.
            holder.viewBinding.getRoot().setBackgroundResource(android.R.color.transparent);
        }

        // The lambda captures this row's contest, so each tap opens the contest that was bound,
        // not the current adapter position.
        holder.viewBinding.getRoot().setOnClickListener(v -> playGame(contestData.getContestId()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read it.
        return (contestDataList != null ? contestDataList.size() : 0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ContestListItemBinding viewBinding;
        ViewHolder(ContestListItemBinding binding) {
            super(binding.getRoot());
            viewBinding = binding;
        }
    }

    /**
     * This method is used to launch a particular game, selected by the user from our list.
     *
     * @param contestId    Identifies the contest to be played
     */
    private void playGame(String contestId) {
        // Show loading spinner
        AlertDialog dialog = ViewsUtil.displayLoadingAlert(context);

        // Load contest by ID and launch the play game activity.
        contestPresenter.loadContestDataById(
                contestId,
                contestDataResponse -> {
                    // Hide loading spinner
                    dialog.dismiss();

                    // Invoke game play activity
                    Intent intent = new Intent(context, GameActivity.class);
                    // The loaded response is ignored here; only the contest id is passed to the
                    // game screen in the intent.
                    intent.putExtra(GameActivity.EXTRA_CONTEST_ID, contestId);
                    // Starts the activity from the adapter's context, after the dialog has been
                    // dismissed on success.
                    context.startActivity(intent);
                },
                error -> {
                    // Hide loading spinner
                    dialog.dismiss();

                    // Show error message: failed to open contest.
                    ViewsUtil.displayError(context, R.string.open_contest_error);
                });
    }
}
