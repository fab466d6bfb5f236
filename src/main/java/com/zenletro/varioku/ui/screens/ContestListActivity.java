/*
 * Runs one contest search on creation, using the filters from its intent, and shows a progress bar
 * until the presenter calls back with results or an error. Results are copied into a list owned by
 * this screen and shared with ContestListAdapter. An empty or missing response counts as an error.
 * An auth failure sends the user to sign-in and closes this screen.
 */
package com.zenletro.varioku.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zenletro.varioku.databinding.ActivityContestListBinding;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.ui.adapters.ContestListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Lists the contests found by a search from ContestSearchActivity, newest first; a row opens the
 * game. A missing difficulty or game type extra means any.
 */
public class ContestListActivity extends AppCompatActivity {

    /**
     * Milliseconds since the epoch as a long; when the extra is absent the search uses the current
     * time.
     */
    public static final String EXTRA_DATE = "EXTRA_DATE";
    public static final String EXTRA_DIFFICULTY = "EXTRA_DIFFICULTY";
    public static final String EXTRA_GAME_TYPE = "EXTRA_GAME_TYPE";

    private ActivityContestListBinding viewBinding;

    /**
     * Shared with the adapter by reference.
     */
    private final List<ContestData> contestDataList = new ArrayList<>();
    private ContestListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityContestListBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        adapter = new ContestListAdapter(this, contestDataList);
        viewBinding.puzzlesList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.puzzlesList.setAdapter(adapter);

        searchContests();
    }

    private void searchContests() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        viewBinding.errorText.setVisibility(View.GONE);
        // All three states are reset before the request, so only the progress bar shows while
        // waiting.
        viewBinding.puzzlesContainer.setVisibility(View.GONE);

        Intent intent = getIntent();
        Date date = new Date(intent.getLongExtra(EXTRA_DATE, System.currentTimeMillis()));
        // getSerializableExtra yields null for a missing or null extra, and null is passed on to
        // the presenter as no filter.
        GameDifficulty difficulty = (GameDifficulty) intent.getSerializableExtra(EXTRA_DIFFICULTY);
        GameType gameType = (GameType) intent.getSerializableExtra(EXTRA_GAME_TYPE);
        DefaultPresenterFactory.getInstance().getContestPresenter().searchContest(
                date, difficulty, gameType, this::showContests, this::showError);
    }

    private void showContests(GetContestResponse response) {
        // An empty result map is handled like a failed request: showError(null) shows the error
        // text, since null is not an AuthFailureError.
        if (response == null || response.getDataByContestId().isEmpty()) {
            showError(null);
            return;
        }
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.puzzlesContainer.setVisibility(View.VISIBLE);

        // Contest ids start with their yyyyMMdd date, so a reversed id order is newest first.
        contestDataList.clear();
        // Cleared and refilled in place rather than replaced, because the adapter holds this same
        // list; notifyDataSetChanged then redraws every row.
        contestDataList.addAll(response.getDataByContestId().values());
        // Ids are compared as whole strings, so ids with the same date are ordered by the rest of
        // the string, also in descending order.
        contestDataList.sort(Comparator.comparing(ContestData::getContestId).reversed());
        adapter.notifyDataSetChanged();
    }

    private void showError(VolleyError error) {
        viewBinding.progressBar.setVisibility(View.GONE);
        if (error instanceof AuthFailureError) {
            // Nobody is signed in: sign in first, then search again from the search screen.
            startActivity(new Intent(this, AuthenticationActivity.class));
            // finish removes this screen from the back stack, so leaving sign-in does not return
            // to an empty result.
            finish();
            return;
        }
        viewBinding.errorText.setVisibility(View.VISIBLE);
    }
}
