package com.zenletro.varioku.presenter.interfaces;

import com.zenletro.varioku.model.backend.ContestData;
import com.zenletro.varioku.model.backend.GetContestResponse;
import com.zenletro.varioku.model.backend.GetContestResultResponse;
import com.zenletro.varioku.model.backend.GetMonthlyResultResponse;
import com.zenletro.varioku.model.backend.SetContestFinishResponse;
import com.zenletro.varioku.model.lib.DailyContestType;
import com.zenletro.varioku.model.lib.GameDifficulty;
import com.zenletro.varioku.model.lib.GameType;
import com.android.volley.Response;

import java.util.Date;

/**
 * ContestPresenter manages the contests
 */
public interface ContestPresenter {
    /**
     * Typed method used to retrieve a particular type of contest information.
     * @param contestType   Type of daily contest, one of the DailyContestType items
     * @return              Contest retrieved, null if it doesn't exist.
     */
    ContestData getContestDataByType(DailyContestType contestType);

    /**
     * Retrieve contest data using a unique contest Id string.
     * @param contestId     Id of the contest.
     * @return              Contest retrieved, null if it doesn't exist.
     */
    ContestData getContestDataByContestId(String contestId);

    /**
     * Method that retrieves the contest data row for a given contest ID if it is not already available.
     * @param date              Contest date to be retrieved
     * @param errorListener     Method is called on error
     */
    void loadContestData(
            Date date,
            Response.ErrorListener errorListener);

    /**
     * Method that retrieves the specified contest.
     * @param contestId         Contest to be retrieved
     * @param responseListener  Method is called on success
     * @param errorListener     Method is called on error
     */
    void loadContestDataById(
            String contestId,
            Response.Listener<GetContestResponse> responseListener,
            Response.ErrorListener errorListener);

    /**
     * Retrieve a list of contests using a specified type and/or difficulty.
     * @param contestDate       Current date
     * @param difficulty        Filter by difficulty
     * @param gameType          Filter by game type: classic or variant
     * @param listener          Method is called on success
     * @param errorListener     Method is called on error
     */
    void searchContest(
            Date contestDate,
            GameDifficulty difficulty,
            GameType gameType,
            Response.Listener<GetContestResponse> listener,
            Response.ErrorListener errorListener);

    /**
     * Signal that the user has started a particular contest.
     * @param contestId         Contest for which the user started playing.
     */
    void setContestStart(
            String contestId);

    /**
     * Signal that the user has finished a particular contest, and send this to the backend to
     * store the user's result.
     * @param contestId         Contest which the user finished.
     * @param responseListener  Method is called on success
     * @param errorListener     Method is called on error
     */
    void setContestFinish(
            String contestId,
            Response.Listener<SetContestFinishResponse> responseListener,
            Response.ErrorListener errorListener);

    /**
     * Retrieve results of a contest which has finished
     * @param contestId         Contest for which the results are queried.
     * @param responseListener  Method is called on success
     * @param errorListener     Method is called on error
     */
    void getContestResults(
            String contestId,
            Response.Listener<GetContestResultResponse> responseListener,
            Response.ErrorListener errorListener);

    /**
     * Retrieve results of a monthly competition, which is the aggregate of all daily contests
     * in one month.
     * @param month             Month for which we query the results
     * @param responseListener  Method is called on success
     * @param errorListener     Method is called on error
     */
    void getMonthlyResults(
            String month,
            Response.Listener<GetMonthlyResultResponse> responseListener,
            Response.ErrorListener errorListener);

    /**
     * Add a callback object to notify on particular presenter state changes
     * @param callback   View callback
     */
    void addViewCallback(
            ViewCallback callback);

    /**
     * Query presenter processing state
     * @return  True if busy, false if ready to accept new commands
     */
    boolean isLoading();
}
