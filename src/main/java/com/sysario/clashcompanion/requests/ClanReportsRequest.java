/*
 * Queues a GET for the reports of one clan. The clan tag is URL-encoded into the path, and
 * ReportDiff[].class is passed as the response type. The string "clanReports" serves as both
 * request name and queue tag, and a null context sends nothing.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.util.AppLogger;

public class ClanReportsRequest extends BaseRequest {
    private static final String TAG = ClanReportsRequest.class.getName();

    public ClanReportsRequest(Context context, int what, String clanTag) {
        if (isContextValid(context)) {
            // Encoding turns a "#" in the tag into "%23", so "#ABC" becomes "/api/reports/%23ABC"
            // and is not cut off as a fragment.
            String url = getBaseUrl(context) + String.format("/api/reports/%s", urlEncode(clanTag));
            AppLogger.logInfo(TAG, "making request to " + url);

           GsonRequest<ReportDiff[]> request = new GsonRequest<ReportDiff[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    ReportDiff[].class, getHeaders(context), null, "clanReports");

            RequestManager.getInstance().addToRequestQueue(request, "clanReports");
        }
    }
}
