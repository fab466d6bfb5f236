/*
 * Keeps a cache of contest puzzle data keyed by contest id, filled by loadContestData and
 * loadContestDataById, and answers lookups from that cache by id or by daily contest type.
 * Results, monthly results, search and contest start and finish calls go straight to the
 * ContestEndpoint, with light logging and telemetry around start and finish. Registered
 * ViewCallbacks are told through onStateDirty when a date load starts and when it ends, and
 * isLoading reports whether one is in flight. The cache only grows or overwrites entries with the
 * same id; nothing here removes them.
 */
package com.zenletro.varioku.presenter.impl;

import android.util.Log;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.ContestEndpoint;
import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.backend.GetContestResultResponse;
import com.zenletro.varioku.model.backend.GetMonthlyResultResponse;
import com.zenletro.varioku.model.backend.SetContestFinishResponse;
import com.zenletro.varioku.model.lib.DailyContestType;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.interfaces.ContestPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.ui.util.Telemetry;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultContestPresenter implements ContestPresenter {
    private static final String LOG_TAG = "DefaultContestPresenter";

    /**
     * True from the start of loadContestData until either its success or its error handler runs;
     * no other method changes it.
     */
    private boolean isLoading;
    /**
     * Callbacks are only appended, never removed, and each gets onStateDirty twice per date load.
     */
    private final List<ViewCallback> viewCallbacks = new ArrayList<>();
    private final ContestEndpoint contestEndpoint;
    /**
     * Shared by both load methods; putAll replaces an entry whose id is already present with the
     * newer data.
     */
    private final Map<String, ContestData> contestPuzzleDataMap;

    /**
     * Package-private, so instances come from the presenter factory; the endpoint is fetched once
     * here and reused by every call.
     */
    DefaultContestPresenter() {
        contestEndpoint = DefaultBackendFactory.getInstance().getContestEndpoint();
        contestPuzzleDataMap = new HashMap<>();
    }

    @Override
    public void addViewCallback(ViewCallback viewCallback) {
        viewCallbacks.add(viewCallback);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public ContestData getContestDataByType(DailyContestType type) {
        String newestId = null;
        // newestId is only set on a matching id, so the skip below compares against the best match
        // so far: with cached CLASSIC ids "AC" and "BC", "BC" sorts later and is returned whatever
        // the map's iteration order.
        for (Map.Entry<String, ContestData> entry : contestPuzzleDataMap.entrySet()) {
            String contestId = entry.getKey();
            // The contest type is read only from the last character of the id: 'C' means classic,
            // 'V' means variant. Ids begin with their yyyyMMdd date, so the newest cached contest
            // of that type is returned: today's, once loaded, wins over those the archive cached.
            // An empty id would throw here.
            if (newestId != null && contestId.compareTo(newestId) < 0) {
                continue;
            }
            if (contestId.charAt(contestId.length() - 1) == 'C'
                    && type == DailyContestType.CLASSIC) {
                newestId = contestId;
            } else if (contestId.charAt(contestId.length() - 1) == 'V'
                    && type == DailyContestType.VARIANT) {
                newestId = contestId;
            }
        }
        // Null when nothing of that type is cached, for example before the first load completes.
        return newestId == null ? null : contestPuzzleDataMap.get(newestId);
    }

    @Override
    public ContestData getContestDataByContestId(String contestId) {
        // Returns null for an id that was never loaded.
        return contestPuzzleDataMap.getOrDefault(contestId, null);
    }

    @Override
    public void loadContestData(final Date date, final Response.ErrorListener listener) {
        // The flag is set and views are notified before the request, so a view redrawing on
        // onStateDirty can show a loading state.
        isLoading = true;
        viewCallbacks.forEach(ViewCallback::onStateDirty);
        contestEndpoint.getContestData(date, response -> {
            Log.i(LOG_TAG, "Successful response for loadAllContestData");
            // Merged into the cache before the flag is cleared, so a view reacting to the next
            // notification already sees the new data.
            contestPuzzleDataMap.putAll(response.getDataByContestId());
            isLoading = false;
            viewCallbacks.forEach(ViewCallback::onStateDirty);
        }, error -> {
            // Other failures end here: they are counted, the flag is cleared and views are
            // refreshed, but the caller's listener is not called.
            Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_HOME_ERROR);
            isLoading = false;
            viewCallbacks.forEach(ViewCallback::onStateDirty);
            if (error instanceof AuthFailureError) {
                // Auth failures are also passed on to the caller.
                listener.onErrorResponse(error);
            }
        });
    }

    @Override
    public void loadContestDataById(
            String contestId,
            final Response.Listener<GetContestResponse> listener,
            final Response.ErrorListener errorListener) {
        contestEndpoint.getContestData(contestId, response -> {
            // A successful response with no contests is reported as a failure with a bare
            // VolleyError, and the cache and the success listener are left untouched.
            if (response.getDataByContestId().size() == 0) {
                errorListener.onErrorResponse(new VolleyError());
                return;
            }
            // Cached before the listener runs, so the listener can read the contest back through
            // getContestDataByContestId.
            contestPuzzleDataMap.putAll(response.getDataByContestId());
            listener.onResponse(response);
        }, errorListener);
    }

    @Override
    public void getContestResults(
            final String contestId,
            final Response.Listener<GetContestResultResponse> listener,
            final Response.ErrorListener errorListener) {
        contestEndpoint.getContestResult(contestId, listener, errorListener);
    }

    @Override
    public void getMonthlyResults(
            final String month,
            final Response.Listener<GetMonthlyResultResponse> listener,
            final Response.ErrorListener errorListener) {
        contestEndpoint.getMonthlyResult(month, listener, errorListener);
    }

    @Override
    public void setContestStart(String contestId) {
        // Fire-and-forget: the start time is taken from the device clock at the moment of the
        // call, and the caller never learns whether the request worked.
        contestEndpoint.setContestStart(contestId, new Date(), (
                response) ->
                {
                    Log.i(LOG_TAG, "setContestStart completed successfully");
                    // Nothing to do.
                },
                error -> {
                    Log.e(LOG_TAG, "setContestStart failed", error);
                    Telemetry.getInstance().logEvent(Telemetry.EventType.CONTEST_START_ERROR);
                }
        );
    }


    @Override
    public void setContestFinish(
            final String contestId,
            final Response.Listener<SetContestFinishResponse> listener,
            final Response.ErrorListener errorListener) {
        // The finish time is stamped here; only success is wrapped for logging, and errors go
        // unchanged to the caller, with the cache not updated either way.
        contestEndpoint.setContestFinish(contestId, new Date(), response -> {
            Log.i(LOG_TAG, "setContestFinish completed successfully");
            listener.onResponse(response);
        }, errorListener);
    }

    @Override
    public void searchContest(
            final Date date,
            final GameDifficulty gameDifficulty,
            final GameType gameType,
            final Response.Listener<GetContestResponse> listener,
            final Response.ErrorListener errorListener) {
        contestEndpoint.searchContest(date, gameDifficulty, gameType, listener, errorListener);
    }
}
