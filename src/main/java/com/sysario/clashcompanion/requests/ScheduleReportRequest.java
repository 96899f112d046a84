/*
 * Asks the server to schedule reports for a clan by POSTing clanTag and clanName to
 * /api/reports/schedule. UserAuth.class is passed as the response type and "scheduleReport" as the
 * queue tag.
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

public class ScheduleReportRequest extends BaseRequest {
    private static final String TAG = ScheduleReportRequest.class.getName();

    public ScheduleReportRequest(Context context, int what, String clanTag, String clanName) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/reports/schedule";

            // No clientId is sent here. The server sees the user only through the Authorization
            // header, which getHeaders adds when a UserAuth is stored.
            Map<String, String> data = new HashMap<String, String>();
            data.put("clanTag", clanTag);
            data.put("clanName", clanName);

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "scheduleReport");

            RequestManager.getInstance().addToRequestQueue(request, "scheduleReport");
        }
    }
}
