/*
 * Turns contest calls into REST requests against the app's API. Each method builds a path and
 * either query parameters or a JSON body, then hands them to the shared RestClient, which adds
 * auth headers and delivers the parsed response or the error to the caller's listeners. Dates are
 * sent as calendar days in yyyy-MM-dd form. Contest ids go into path templates exactly as given.
 * Nothing is returned directly; results reach the caller only through the Volley listeners.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;
import android.util.Log;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.interfaces.ContestEndpoint;
import com.zenletro.varioku.backend.util.Utilities;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.backend.GetContestResultResponse;
import com.zenletro.varioku.model.backend.GetMonthlyResultResponse;
import com.zenletro.varioku.model.backend.SetContestFinishResponse;
import com.zenletro.varioku.model.backend.SetContestStatusRequest;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultContestEndpoint implements ContestEndpoint {


    private static final String TAG = "DefaultContestEndpoint";

    private static final String REQUEST_ENDPOINT_CONTEST = "contest";
    private static final String REQUEST_ENDPOINT_CONTEST_SEARCH = "contest/search";
    /**
     * String.format fills the %1$s slot with a contest id, so id abc gives contest/abc/result; the
     * start and finish templates work the same way.
     */
    private static final String REQUEST_ENDPOINT_CONTEST_RESULT = "contest/%1$s/result";
    private static final String REQUEST_ENDPOINT_CONTEST_START = "contest/%1$s/start";
    private static final String REQUEST_ENDPOINT_CONTEST_FINISH = "contest/%1$s/finish";

    private static final String CONTEST_DATE_FORMAT_STRING = "yyyy-MM-dd";
    /**
     * One formatter is shared by every call. It formats in the device's default time zone, so the
     * day sent is the local calendar day of the Date, and Locale.UK keeps the digits ASCII.
     */
    private static final SimpleDateFormat CONTEST_DATE_FORMAT = new SimpleDateFormat(CONTEST_DATE_FORMAT_STRING, Locale.UK);


    private final RestClient mRestClient;

    /*package*/ DefaultContestEndpoint(Context applicationContext, AuthEndpoint authEndpoint) {
        // RestClient.initialize returns the process-wide client, so every endpoint built with the
        // same base URL string shares one request queue. The authEndpoint passed here is used only
        // if this call creates the client.
        mRestClient = RestClient.initialize(applicationContext, applicationContext.getResources().getString(R.string.api_base_url), authEndpoint);
    }

    @Override
    public void getContestData(Date date, Response.Listener<GetContestResponse> responseListener,
                               Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The URL becomes contest/?date=yyyy-MM-dd. The contestId overload below hits the same
        // path with contestId as the only parameter.
        params.put("date", CONTEST_DATE_FORMAT.format(date));
        mRestClient.get(REQUEST_ENDPOINT_CONTEST, GetContestResponse.class, null, params, responseListener, errorListener);
    }

    @Override
    public void getContestData(String contestId, Response.Listener<GetContestResponse> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("contestId", contestId);
        mRestClient.get(REQUEST_ENDPOINT_CONTEST, GetContestResponse.class, null, params, responseListener, errorListener);
    }

    @Override
    public void getContestResult(String contestId, Response.Listener<GetContestResultResponse> responseListener, Response.ErrorListener errorListener) {
        // The id goes into the path rather than the query, and no params map is passed, so the URL
        // has no query part.
        mRestClient.get(String.format(REQUEST_ENDPOINT_CONTEST_RESULT, contestId), GetContestResultResponse.class, null, responseListener, errorListener);
    }

    @Override
    public void getMonthlyResult(String yearMonth, Response.Listener<GetMonthlyResultResponse> responseListener, Response.ErrorListener errorListener) {
        // Uses the same "contest/%1$s/result" path as getContestResult, with the month's id (yyyyMM
        // and the contest type's letter) in the contest-id slot.
        mRestClient.get(String.format(REQUEST_ENDPOINT_CONTEST_RESULT, yearMonth), GetMonthlyResultResponse.class, null, responseListener, errorListener);
    }

    @Override
    public void setContestStart(String contestId, Date date, Response.Listener<Void> responseListener,
                                Response.ErrorListener errorListener) {
        SetContestStatusRequest request = new SetContestStatusRequest();
        request.setStatusTime(date);
        JSONObject jsonObject;
        try {
            // The request is serialized with Utilities.GSON and reparsed into a JSONObject because
            // RestClient.post takes a JSONObject. GsonRequest turns it back into a string for the
            // body.
            jsonObject = new JSONObject(Utilities.GSON.toJson(request));
        } catch (JSONException e) {
            Log.e(TAG, "setContestStart", e);
            // On a serialization failure the call ends here: no request is sent and neither
            // listener is invoked.
            return;
        }
        mRestClient.post(String.format(REQUEST_ENDPOINT_CONTEST_START, contestId), Void.class, null, jsonObject, responseListener, errorListener);
    }

    @Override
    public void setContestFinish(String contestId, Date date, Response.Listener<SetContestFinishResponse> responseListener,
                                 Response.ErrorListener errorListener) {
        SetContestStatusRequest request = new SetContestStatusRequest();
        request.setStatusTime(date);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(Utilities.GSON.toJson(request));
        } catch (JSONException e) {
            Log.e(TAG, "setContestFinish", e);
            return;
        }
        // The body is built the same way as in setContestStart, but the response is parsed into
        // SetContestFinishResponse.
        mRestClient.post(String.format(REQUEST_ENDPOINT_CONTEST_FINISH, contestId), SetContestFinishResponse.class, null,
                jsonObject, responseListener, errorListener);
    }

    @Override
    public void searchContest(Date date, GameDifficulty difficulty, GameType type,
                              Response.Listener<GetContestResponse> responseListener,
                              Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // Each filter is added only when it is non-null. With all three null the map is empty and
        // the URL becomes contest/search/ with no query. Difficulty is sent by its toString value
        // and the game type by its getId value.
        if (date != null)
            params.put("date", CONTEST_DATE_FORMAT.format(date));
        if (difficulty != null)
            params.put("difficulty", difficulty.toString());
        if (type != null)
            params.put("variant", type.getId());
        mRestClient.get(REQUEST_ENDPOINT_CONTEST_SEARCH, GetContestResponse.class, null, params, responseListener, errorListener);
    }
}
