/*
 * A Volley request that sends an optional JSON string body with a fixed UTF-8 JSON content type
 * and the caller's headers, then decodes the response with its own Gson instance into the
 * requested class. Each request has a 10 second timeout, one retry and no caching. Successful
 * parses go to the success listener, and decode failures become ParseError. For server errors with
 * a body, the body is parsed into ErrorResponse and attached as the cause of the error that
 * reaches the error listener.
 */
package com.zenletro.varioku.backend.impl;

import android.util.Log;

import com.zenletro.varioku.backend.util.Utilities;
import com.zenletro.varioku.model.backend.ErrorResponse;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {

    private static final String LOG_TAG = "GsonRequest";
    // Timeout for backend requests:
    private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;
    // Max number of retries for backend request:
    private static final int DEFAULT_MAX_RETRIES = 1;
    // Exponential factor applied to DEFAULT_TIMEOUT_MS on every retry:
    private static final float DEFAULT_BACKOFF_MULT = 3f;
    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    private final Response.Listener<T> listener;
    private final Map<String, String> headers;
    /**
     * Field names map one-to-one to JSON keys; dates expect six fractional-second digits, read as
     * microseconds, plus a zone.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .registerTypeAdapter(Date.class, Utilities.WIRE_DATE_ADAPTER)
            .create();
    private Class<T> clazz;
    private String body;

    /*package*/ GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                            JSONObject jsonBody,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        // Volley's DefaultRetryPolicy grows the timeout by timeout times multiplier on each retry.
        // The first attempt waits 10 s, and the single retry waits 10 + 10×3 = 40 s.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
        // Responses are kept out of Volley's cache, so every call goes to the network.
        setShouldCache(false);
        if (jsonBody != null) {
            // The body is stringified once here. With a null jsonBody, getBody returns null and no
            // body is sent.
            body = jsonBody.toString();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // RestClient always passes a non-null map holding Accept and Authorization; Volley's
        // default headers are used only for a null map.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on its delivery thread, the main thread by default, after a successful
        // parse.
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        byte[] result = null;
        try {
            if (this.body != null)
                result = this.body.getBytes(PROTOCOL_CHARSET);
        } catch (IOException e) {
            // No body is sent if it cannot be encoded
        }
        return result;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String json = "";
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i(LOG_TAG, "Network Response string: " + json);
            // The whole body is logged at info level before parsing. An empty body makes Gson
            // return null, which is delivered as a success with a null value.
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (NullPointerException e) {
            Log.e(LOG_TAG, "Error: " + e);
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Encoding error: " + e.getLocalizedMessage() + " for json : " + json);
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            Log.e(LOG_TAG, "Json error: " + e.getLocalizedMessage() + " for json : " + json);
            return Response.error(new ParseError(e));
        }
    }


    /**
     * For server errors with a body, parses the body as an {@link ErrorResponse} and attaches it
     * as the cause of the volley error.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        ErrorResponse cloudApiErrorResponse;
        // Only a ServerError that has a body is enriched; other errors, and server errors without
        // data, pass through unchanged.
        if (volleyError instanceof ServerError && volleyError.networkResponse != null
                && volleyError.networkResponse.data != null) {
            try {
                String responseBody = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                cloudApiErrorResponse = GSON.fromJson(responseBody, ErrorResponse.class);
                // For initCause to compile, ErrorResponse must be a Throwable, and a cause can be
                // set only once. If one is already set, the IllegalStateException is caught below
                // and the error is still returned.
                volleyError.initCause(cloudApiErrorResponse);
                Log.e(LOG_TAG, "Request Error: " + cloudApiErrorResponse.getErrorMessage());
            }
            catch (Exception e) {
                // Any failure while decoding the error body is logged and swallowed, so the
                // original error still reaches the error listener.
                Log.e(LOG_TAG, "Error parsing volley error", e);
            }
        }

        return super.parseNetworkError(volleyError);
    }
}
