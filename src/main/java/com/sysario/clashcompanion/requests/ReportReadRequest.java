/*
 * Marks one report as read with a PUT to /api/reports/{id}/read. The request has no body, passes
 * String.class as the response type and is queued under "reportRead".
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.util.AppLogger;

public class ReportReadRequest extends BaseRequest {
    private static final String TAG = ReportReadRequest.class.getName();

    public ReportReadRequest(Context context, int what, long reportId) {
        if (isContextValid(context)) {
            // The id is written as plain decimal digits, so it needs no encoding. For example, 42
            // gives "/api/reports/42/read".
            String url = getBaseUrl(context) + String.format("/api/reports/%s/read", Long.toString(reportId));
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<String> request = new GsonRequest<String>(
                    RequestManager.getInstance().getRequestQueue(), what,
                    Request.Method.PUT, url, String.class, getHeaders(context), null, "reportRead");

            RequestManager.getInstance().addToRequestQueue(request, "reportRead");
        }
    }
}
