/*
 * Queues a GET on /api/leagues with the standard headers and no parameters. League[].class is
 * passed as the response type and "leagues" as both request name and queue tag. A null context
 * sends nothing.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.league.League;
import com.sysario.clashcompanion.util.AppLogger;

public class LeaguesRequest extends BaseRequest {
    private static final String TAG = LeaguesRequest.class.getName();

    public LeaguesRequest(Context context, int what) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/leagues";
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<League[]> request = new GsonRequest<League[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    League[].class, getHeaders(context), null, "leagues");

            RequestManager.getInstance().addToRequestQueue(request, "leagues");
        }
    }
}
