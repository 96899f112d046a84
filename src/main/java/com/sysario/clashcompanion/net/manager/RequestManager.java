/*
 * Keeps one process-wide RequestQueue and one Otto bus behind a lazily created singleton. init
 * builds the queue, addToRequestQueue tags and queues each request, and the requests post their
 * results on the bus. Callers therefore queue through this class and subscribe to its bus.
 */
package com.sysario.clashcompanion.net.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds the one Volley queue every request goes through and the one bus its replies are posted
 * on. init must be called (by the Application) before the first request.
 */
public class RequestManager {
    private static RequestManager instance = null;

    // Replies are delivered and posted on the main thread, so the bus enforces it.
    private final Bus bus = new Bus(ThreadEnforcer.MAIN);
    /**
     * Null until init runs, so addToRequestQueue and cancelRequests throw NullPointerException
     * before that.
     */
    private RequestQueue requestQueue;

    /**
     * Synchronized so that two threads calling this for the first time still end up sharing one
     * instance.
     */
    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Builds the queue on the application context. A later call (a new Application) stops the old
     * queue and builds a new one.
     */
    public static void init(Context context) {
        RequestManager manager = getInstance();
        if (manager.requestQueue != null) {
            manager.requestQueue.stop();
        }
        // Uses the application context, so the queue holds no reference to a short-lived Activity.
        manager.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public Bus getBus() {
        return bus;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The tag is the request type, so cancelRequests with the same string cancels it.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Because the tag is the request type, cancelling one type cancels every queued request of
        // that type, from any screen.
        request.setTag(tag);
        requestQueue.add(request);
    }

    /**
     * A cancelled request posts no event at all.
     */
    public void cancelRequests(String tag) {
        requestQueue.cancelAll(tag);
    }
}
