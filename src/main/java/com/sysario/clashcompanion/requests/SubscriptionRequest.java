/*
 * Queues a GET on /api/reports/subscriptions with the standard headers. String[].class is passed
 * as the response type and "subscription" as both request name and queue tag. A null context sends
 * nothing.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.util.AppLogger;

public class SubscriptionRequest extends BaseRequest {
    private static final String TAG = SubscriptionRequest.class.getName();

    public SubscriptionRequest(Context context, int what) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/reports/subscriptions";
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<String[]> request = new GsonRequest<String[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    String[].class, getHeaders(context), null, "subscription");

            RequestManager.getInstance().addToRequestQueue(request, "subscription");
        }
    }
}
