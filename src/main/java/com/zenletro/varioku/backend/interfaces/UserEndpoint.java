/*
 * Declares user operations: loading user data, changing the password and fetching ratings, each
 * reporting to a Volley Response.Listener or Response.ErrorListener.
 */
package com.zenletro.varioku.backend.interfaces;

import com.zenletro.varioku.model.backend.GetRatingsResponse;
import com.zenletro.varioku.model.backend.GetUserResponse;
import com.android.volley.Response;

public interface UserEndpoint {
    /**
     * Takes no userId, unlike the overload below that names the user to load.
     */
    void getUserData(Response.Listener<GetUserResponse> responseListener, Response.ErrorListener errorListener);
    void getUserData(String userId, Response.Listener<GetUserResponse> responseListener, Response.ErrorListener errorListener);
    void updateUserPassword(String password, Response.Listener<Void> responseListener, Response.ErrorListener errorListener);
    void getRatings(Response.Listener<GetRatingsResponse> responseListener, Response.ErrorListener errorListener);
}
