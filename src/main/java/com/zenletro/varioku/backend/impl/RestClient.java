/*
 * A process-wide HTTP client that turns endpoint paths into full URLs, adds JSON and authorization
 * headers, and enqueues GsonRequests on one Volley queue. Each call first checks connectivity and
 * fails fast with a NetworkError. It then asks the AuthEndpoint for a token asynchronously and
 * sends the request only when a token arrives. A token failure reaches the same error listener as
 * an AuthFailureError. One instance is kept in a static field and replaced only when initialize
 * sees a different base URL.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.util.Constants;
import com.zenletro.varioku.backend.util.Utilities;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*package*/ class RestClient {

    /**
     * This is the SSL handshake timeout for the socket factory; per-request timeouts come from
     * GsonRequest's retry policy.
     */
    private static final int TIMEOUT = 10 * 1000;

    private final String baseUrl;
    private final RequestQueue requestQueue;
    private Context context;
    private AuthEndpoint authEndpoint;

    /**
     * initialize replaces this instance when the URL changes, so references held by earlier
     * callers keep the old queue and base URL.
     */
    private static RestClient instance = null;

    private RestClient(Context context, String baseUrl, AuthEndpoint authEndpoint) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.authEndpoint = authEndpoint;
        // The socket factory caches SSL sessions for the app context, so repeated connections can
        // resume earlier handshakes.
        this.requestQueue = Volley.newRequestQueue(context, new HurlStack(null,
                SSLCertificateSocketFactory.getDefault(TIMEOUT, new SSLSessionCache(context))));
    }

    public static RestClient initialize(Context context, String baseUrl, AuthEndpoint authEndpoint) {
        checkUrl(baseUrl);
        // The comparison uses the trimmed URL, so a URL with surrounding spaces matches its
        // trimmed form. When the URL matches, the old instance and its authEndpoint are kept and
        // the one passed in is ignored.
        if (instance == null || !instance.baseUrl.equals(baseUrl.trim())) {
            // The application context is stored, so the static instance never holds an Activity.
            instance = new RestClient(context.getApplicationContext(), baseUrl.trim(), authEndpoint);
        }
        return instance;
    }

    public <T> void get(String endpoint, Class<T> responseClass, Map<String, String> headers,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        if (!Utilities.hasNetworkConnectivity(context)) {
            errorListener.onErrorResponse(new NetworkError());
            return;
        }
        String requestUrl = buildUrl(endpoint);
        // A caller's headers map is filled in place with Accept; Authorization is added later to a
        // copy.
        Map<String, String> requestHeaders = headers != null ? headers : new HashMap<>();
        buildHTTPHeaders(requestHeaders, Request.Method.GET);
        createRequestWithAuth(Request.Method.GET, requestUrl, responseClass, requestHeaders, null, listener, errorListener);
    }

    public <T> void get(String endpoint, Class<T> responseClass, Map<String, String> headers,
                        Map<String, String> params, Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        if (!Utilities.hasNetworkConnectivity(context)) {
            errorListener.onErrorResponse(new NetworkError());
            return;
        }
        String requestUrl = buildUrl(endpoint, params);
        Map<String, String> requestHeaders = headers != null ? headers : new HashMap<>();
        buildHTTPHeaders(requestHeaders, Request.Method.GET);
        createRequestWithAuth(Request.Method.GET, requestUrl, responseClass, requestHeaders, null, listener, errorListener);
    }

    public <T> void post(String endpoint, Class<T> responseClass,
                         Map<String, String> headers, JSONObject body,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        if (!Utilities.hasNetworkConnectivity(context)) {
            errorListener.onErrorResponse(new NetworkError());
            return;
        }
        String requestUrl = buildUrl(endpoint);
        Map<String, String> requestHeaders = headers != null ? headers : new HashMap<>();
        buildHTTPHeaders(requestHeaders, Request.Method.POST);
        createRequestWithAuth(Request.Method.POST, requestUrl, responseClass, requestHeaders, body, listener, errorListener);
    }

    private <T> void createRequestWithAuth(int method, String url, Class<T> clazz,
                                           Map<String, String> headers, JSONObject body,
                                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The request is built inside the token callback, so it is enqueued only after getToken
        // succeeds. The copied map keeps the token out of the caller's map.
        authEndpoint.getToken(token -> {
            Map<String, String> newHeaders = new HashMap<>(headers);
            newHeaders.put("Authorization", token);
            requestQueue.add(new GsonRequest<>(method, url, clazz, newHeaders, body, listener, errorListener));
        }, error -> {
            // Token errors go to the same error listener as network and HTTP errors, wrapped as
            // AuthFailureError so callers can tell them apart by type.
            errorListener.onErrorResponse(new AuthFailureError("Failure to fetch token", error));
        });
    }

    private static void checkUrl(String url) {
        // Only null and empty are rejected; initialize trims the URL after this check.
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("The provided baseUrl <" + url + "> is invalid");
        }
    }

    private String buildUrl(String endpoint) {
        return buildUrl(endpoint, null);
    }

    private String buildUrl(String endpoint, Map<String, String> params) {
        // Endpoints are appended directly, so baseUrl must end with a slash for a path such as
        // contest to join correctly.
        String url =  baseUrl + endpoint;

        if (params != null) {
            StringBuilder stringBuilder = new StringBuilder();

            // The params follow a slash and a '?': {contestId=abc} on contest gives
            // contest/?contestId=abc. Keys and values are added exactly as given, and the
            // HashMap's iteration order sets the parameter order.
            stringBuilder.append("/?");
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                stringBuilder.append(key).append("=").append(value).append("&");
            }
            int length = stringBuilder.length();
            // This drops the trailing '&'. With an empty map it drops the '?' instead, leaving
            // contest/search/.
            String queryString = stringBuilder.toString().substring(0, length - 1);
            url += queryString;
        }

        return url;
    }

    private void buildHTTPHeaders(Map<String, String> headers, int method) {
        headers.put("Accept", Constants.CONTENT_TYPE_JSON);
        // Only POST and PUT are labelled with a JSON Content-Type; GET requests carry just Accept.
        switch (method) {
            case Request.Method.POST:
            case Request.Method.PUT:
                headers.put("Content-Type", Constants.CONTENT_TYPE_JSON);
                break;
        }
    }

}
