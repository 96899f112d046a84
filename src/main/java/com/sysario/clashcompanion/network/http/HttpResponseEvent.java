/*
 * Immutable record of one successful request: caller id, request type and parsed reply.
 */
package com.sysario.clashcompanion.network.http;

/**
 * Posted on the RequestManager bus when a request succeeds. data is the parsed reply; the
 * receiver casts it to the type its request asked for.
 */
public class HttpResponseEvent {
    private final int activityId;
    private final String requestType;
    /**
     * Can be null when the reply body was empty, since Gson then yields null. A cast to the wrong
     * type throws ClassCastException in the receiver.
     */
    private final Object data;

    public HttpResponseEvent(int activityId, String requestType, Object data) {
        this.activityId = activityId;
        this.requestType = requestType;
        this.data = data;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getRequestType() {
        return requestType;
    }

    public Object getData() {
        return data;
    }
}
