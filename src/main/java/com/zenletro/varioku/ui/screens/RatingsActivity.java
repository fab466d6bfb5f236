/*
 * Loads all player ratings once from the user endpoint and lists them. A progress bar shows until
 * the answer comes, then either the list fills or an error text takes the bar's place.
 */
package com.zenletro.varioku.ui.screens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.ui.adapters.ResultsAdapter;
import com.zenletro.varioku.ui.util.Telemetry;

/**
 * Every player's rank, name, flag and rating.
 */
public class RatingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings);
        Telemetry.getInstance().logEvent(Telemetry.EventType.RATINGS_OPENED);

        final View progressBar = findViewById(R.id.progress_bar);
        final View errorText = findViewById(R.id.error_text);

        // The LayoutManager is set in code, as the RecyclerView's XML attributes are not read here.
        RecyclerView ratingsList = findViewById(R.id.ratings_list);
        ratingsList.setLayoutManager(new LinearLayoutManager(this));
        final ResultsAdapter resultsAdapter = new ResultsAdapter(this);
        ratingsList.setAdapter(resultsAdapter);

        // Both callbacks hide the progress bar, so it never stays visible after an answer arrives;
        // the lambdas capture the local views.
        DefaultBackendFactory.getInstance().getUserEndpoint().getRatings(response -> {
            progressBar.setVisibility(View.GONE);
            resultsAdapter.updateRatingData(response.getUserRatingItems());
        }, error -> {
            // A failure is logged to telemetry and leaves the list empty, with only the error text
            // showing.
            Telemetry.getInstance().logEvent(Telemetry.EventType.RATINGS_ERROR);
            progressBar.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        });
    }
}
