/*
 * Maps user-account and ratings calls to REST requests on the shared RestClient. Reads are GETs on
 * fixed or id-templated paths. A password change is POSTed as a JSON body built from
 * UpdateUserRequest. Responses and failures reach the caller only through the given Volley
 * listeners.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;
import android.util.Log;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.interfaces.UserEndpoint;
import com.zenletro.varioku.backend.util.Utilities;
import com.zenletro.varioku.model.backend.GetRatingsResponse;
import com.zenletro.varioku.model.backend.GetUserResponse;
import com.zenletro.varioku.model.backend.UpdateUserRequest;
import com.android.volley.Response;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultUserEndpoint implements UserEndpoint {

    private static final String TAG = "DefaultUserEndpoint";

    private static final String REQUEST_ENDPOINT_USER = "user";
    private static final String REQUEST_ENDPOINT_USER_ID = "user/%1$s";
    private static final String REQUEST_ENDPOINT_UPDATE_USER = "user/update";


    private static final String REQUEST_ENDPOINT_RATINGS = "ratings";

    private RestClient mRestClient;

    /*package*/ DefaultUserEndpoint(Context applicationContext, AuthEndpoint authEndpoint) {
        mRestClient = RestClient.initialize(applicationContext, applicationContext.getResources().getString(R.string.api_base_url), authEndpoint);
    }

    @Override
    public void getUserData(Response.Listener<GetUserResponse> responseListener,
                            Response.ErrorListener errorListener) {
        // There is no id and no query, so the request goes to the bare user path; it differs from
        // the overload below only in its path.
        mRestClient.get(REQUEST_ENDPOINT_USER, GetUserResponse.class, null, null, responseListener, errorListener);
    }

    @Override
    public void getUserData(String userId, Response.Listener<GetUserResponse> responseListener,
                            Response.ErrorListener errorListener) {
        // userId is inserted into the path exactly as given, so 42 gives user/42.
        mRestClient.get(String.format(REQUEST_ENDPOINT_USER_ID, userId), GetUserResponse.class, null, null, responseListener, errorListener);
    }

    @Override
    public void updateUserPassword(String newPassword, Response.Listener<Void> responseListener, Response.ErrorListener errorListener) {

        JSONObject jsonObject;
        try {
            // The password is Base64-encoded from its bytes in the platform default charset. This
            // is a reversible encoding. A null newPassword throws here, because only JSONException
            // is caught.
            String encodedPassword = Base64.getEncoder().encodeToString(newPassword.getBytes());

            UpdateUserRequest request = new UpdateUserRequest();
            request.setPassword(encodedPassword);
            jsonObject = new JSONObject(Utilities.GSON.toJson(request));
        } catch (JSONException e) {
            Log.e(TAG, "updateUserPassword", e);
            // A JSON failure ends the call silently: no request is sent and neither listener runs.
            return;
        }
        mRestClient.post(REQUEST_ENDPOINT_UPDATE_USER, Void.class, null, jsonObject, responseListener, errorListener);

    }

    @Override
    public void getRatings(Response.Listener<GetRatingsResponse> responseListener, Response.ErrorListener errorListener) {
        mRestClient.get(REQUEST_ENDPOINT_RATINGS, GetRatingsResponse.class, null, null, responseListener, errorListener);
    }
}
