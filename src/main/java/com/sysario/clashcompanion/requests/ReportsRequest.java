/*
 * Queues a GET on /api/reports with the standard headers. ClanReport[].class is passed as the
 * response type and "reports" as both request name and queue tag. An Authorization header is added
 * only when getHeaders finds a stored UserAuth.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.report.ClanReport;
import com.sysario.clashcompanion.util.AppLogger;

public class ReportsRequest extends BaseRequest {
    private static final String TAG = ReportsRequest.class.getName();

    public ReportsRequest(Context context, int what) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/reports";
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<ClanReport[]> request = new GsonRequest<ClanReport[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    ClanReport[].class, getHeaders(context), null, "reports");

            RequestManager.getInstance().addToRequestQueue(request, "reports");
        }
    }
}
