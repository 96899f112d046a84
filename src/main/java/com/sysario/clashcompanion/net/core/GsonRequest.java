/*
 * Sends one HTTP call through Volley and turns its JSON reply into an object of the requested
 * class. Volley runs parseNetworkResponse off the main thread and then calls deliverResponse or
 * deliverError. Both of these post an event on the shared RequestManager bus instead of calling
 * back, so the caller recognises its reply by the id and request type it passed in. Headers and
 * form parameters are held as given and handed to Volley when it builds the call.
 */
package com.sysario.clashcompanion.net.core;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.util.AppLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request whose UTF-8 JSON reply is parsed by Gson into responseClass. The reply is
 * posted on the RequestManager bus as an HttpResponseEvent, a failure as an HttpFailureEvent;
 * both carry the caller's id (what) and the request type, so a screen picks out its own replies.
 */
public class GsonRequest<T> extends Request<T> {
    private static final String TAG = GsonRequest.class.getName();

    /**
     * One Gson per request, used only by parseNetworkResponse.
     */
    private final Gson gson = new Gson();
    private final int what;
    private final Class<T> responseClass;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final String requestType;

    /**
     * @param queue the queue the request is for; adding it to that queue sets it again.
     * @param what the id of the caller, handed back in the event.
     * @param method a Request.Method code.
     * @param params sent as form fields; null sends no body.
     * @param requestType handed back in the event.
     */
    public GsonRequest(RequestQueue queue, int what, int method, String url, Class<T> responseClass,
                       Map<String, String> headers, Map<String, String> params, String requestType) {
        // No error listener is passed, because deliverError is overridden and posts the failure
        // itself.
        super(method, url, null);
        setRequestQueue(queue);
        this.what = what;
        this.responseClass = responseClass;
        this.headers = headers;
        this.params = params;
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            // The cache entry is built from the response headers. An empty body makes Gson return
            // null, which is delivered as a successful null.
            return Response.success(gson.fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both parse failures become a ParseError, which Volley routes to deliverError, so a
            // bad reply reaches subscribers as an HttpFailureEvent.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    // Volley calls both deliver methods on the main thread.
    @Override
    protected void deliverResponse(T response) {
        RequestManager.getInstance().getBus().post(new HttpResponseEvent(what, requestType, response));
    }

    @Override
    public void deliverError(VolleyError error) {
        AppLogger.logError(TAG, "request failed: " + requestType + ", " + error);
        RequestManager.getInstance().getBus().post(new HttpFailureEvent(what, requestType, error));
    }
}
