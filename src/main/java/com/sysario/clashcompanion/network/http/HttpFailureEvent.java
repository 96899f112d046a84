/*
 * Immutable record of one failed request: the caller id, the request type and the Volley error as
 * received.
 */
package com.sysario.clashcompanion.network.http;

import com.android.volley.VolleyError;

/**
 * Posted on the RequestManager bus when a request fails: no connection, a timeout, a status
 * other than 2xx or a reply that does not parse.
 */
public class HttpFailureEvent {
    /**
     * Holds the what value passed to GsonRequest; receivers compare it with their own id.
     */
    private final int activityId;
    private final String requestType;
    private final VolleyError error;

    public HttpFailureEvent(int activityId, String requestType, VolleyError error) {
        this.activityId = activityId;
        this.requestType = requestType;
        this.error = error;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getRequestType() {
        return requestType;
    }

    public VolleyError getError() {
        return error;
    }
}
