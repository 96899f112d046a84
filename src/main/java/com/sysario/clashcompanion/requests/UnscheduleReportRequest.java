/*
 * Asks the server to stop reports for a clan by POSTing only clanTag to /api/reports/unschedule.
 * UserAuth.class is passed as the response type and "unscheduleReport" as the queue tag.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class UnscheduleReportRequest extends BaseRequest {
    private static final String TAG = UnscheduleReportRequest.class.getName();

    public UnscheduleReportRequest(Context context, int what, String clanTag) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/reports/unschedule";

            Map<String, String> data = new HashMap<String, String>();
            // clanName is not needed here, unlike in ScheduleReportRequest. The user is identified
            // only by the Authorization header that getHeaders adds when a UserAuth is stored.
            data.put("clanTag", clanTag);

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "unscheduleReport");

            RequestManager.getInstance().addToRequestQueue(request, "unscheduleReport");
        }
    }
}
