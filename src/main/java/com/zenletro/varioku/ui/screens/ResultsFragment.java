/*
 * One results page that keeps a contest id and a result type, builds its list in onCreateView and
 * then fetches either daily contest results or monthly results through the ContestPresenter. The
 * parent can change the id later through updateContestId. Each request remembers the id it was
 * made for and drops a successful answer whose id no longer matches, so a slow earlier reply
 * cannot overwrite a newer one.
 */
package com.zenletro.varioku.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.util.ContestUtil;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.ui.adapters.ResultsAdapter;

/**
 * One page of results: the daily results of one contest or the monthly results of one kind of
 * contest, named by the ARG_CONTEST_ID and ARG_RESULT_TYPE arguments.
 */
public class ResultsFragment extends Fragment {

    public static final String ARG_CONTEST_ID = "ARG_CONTEST_ID";
    public static final String ARG_RESULT_TYPE = "ARG_RESULT_TYPE";

    private String contestId;
    private ResultsAdapter.ResultType resultType;

    private ResultsAdapter resultsAdapter;
    private ProgressBar progressBar;
    private TextView errorText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null until updateContestId sets them; a null
        // resultType takes the monthly branch in loadResults.
        if (getArguments() != null) {
            contestId = getArguments().getString(ARG_CONTEST_ID);
            // The type is read back with getSerializable, so the enum must be put into the
            // arguments as a Serializable.
            resultType = (ResultsAdapter.ResultType) getArguments().getSerializable(ARG_RESULT_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_text);

        // The LayoutManager is set in code, as the RecyclerView's XML attributes are not read here.
        RecyclerView resultsList = view.findViewById(R.id.results_list);
        resultsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        resultsAdapter = new ResultsAdapter(requireContext());
        resultsList.setAdapter(resultsAdapter);

        // Loading starts as soon as the view exists, using whatever id the arguments or an earlier
        // updateContestId left.
        loadResults();
        return view;
    }

    /**
     * Shows the results of another contest; a page whose view is not made yet loads them when it is.
     */
    public void updateContestId(String contestId, ResultsAdapter.ResultType resultType) {
        this.contestId = contestId;
        this.resultType = resultType;
        // resultsAdapter is set only in onCreateView, so while it is null the views loadResults
        // touches do not exist yet; the stored id is used once onCreateView runs.
        if (resultsAdapter != null) {
            loadResults();
        }
    }

    private void loadResults() {
        // Each load resets the page to its loading state, hiding an error left by an earlier
        // failed load.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        // The id is copied so the callbacks can compare the id they asked for with the field,
        // which updateContestId may have changed in the meantime.
        final String loadedId = contestId;
        ContestPresenter contestPresenter = DefaultPresenterFactory.getInstance().getContestPresenter();
        if (resultType == ResultsAdapter.ResultType.DAILY_CONTEST) {
            contestPresenter.getContestResults(loadedId, response -> {
                if (!loadedId.equals(contestId)) {
                    // An answer for a contest no longer shown arrived late.
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The active check runs on the loaded id and tells the adapter whether these are
                // the current day's contest results.
                resultsAdapter.updateDailyContestData(ContestUtil.isContestActive(loadedId),
                        response.getContestResults());
            }, error -> showError());
        }
        else {
            contestPresenter.getMonthlyResults(loadedId, response -> {
                // Same late-answer guard as in the daily branch.
                if (!loadedId.equals(contestId)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                resultsAdapter.updateMonthlyContestData(response.getMonthlyResults());
            }, error -> showError());
        }
    }

    /**
     * Shared by the error callbacks of both branches; the list keeps whatever rows it already had.
     */
    private void showError() {
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }
}
