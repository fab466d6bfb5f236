/*
 * Declares contest operations: loading a contest by id or by date, searching from a minimum date
 * by difficulty and type, recording start and finish, and reading one contest's results or a
 * month's. Each call reports its outcome to a Volley Response.Listener or Response.ErrorListener.
 */
package com.zenletro.varioku.backend.interfaces;

import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.backend.GetContestResultResponse;
import com.zenletro.varioku.model.backend.GetMonthlyResultResponse;
import com.zenletro.varioku.model.backend.SetContestFinishResponse;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.android.volley.Response;

import java.util.Date;

public interface ContestEndpoint {
    void getContestData(String contestId, Response.Listener<GetContestResponse> responseListener, Response.ErrorListener errorListener);
    /**
     * Overload that selects the contest by date rather than by id.
     */
    void getContestData(Date contestDate, Response.Listener<GetContestResponse> responseListener, Response.ErrorListener errorListener);
    void searchContest(Date minDate, GameDifficulty gameDifficulty, GameType gameType, Response.Listener<GetContestResponse> responseListener, Response.ErrorListener errorListener);
    void setContestStart(String contestId, Date contestDate, Response.Listener<Void> responseListener, Response.ErrorListener errorListener);
    /**
     * Unlike setContestStart, whose listener is Void, finishing hands back data in a
     * SetContestFinishResponse.
     */
    void setContestFinish(String contestId, Date contestDate, Response.Listener<SetContestFinishResponse> responseListener, Response.ErrorListener errorListener);
    void getContestResult(String contestId, Response.Listener<GetContestResultResponse> responseResultListener, Response.ErrorListener errorResultListener);
    /**
     * yearMonth is a plain string; ContestUtil.MONTH_DATE_FORMAT produces this yyyyMM shape, e.g.
     * 201905 for May 2019.
     */
    void getMonthlyResult(String yearMonth, Response.Listener<GetMonthlyResultResponse> responseResultListener, Response.ErrorListener errorResultListener);
}
