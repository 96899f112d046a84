/*
 * Fetches one page of clan rankings for a location. locationId goes into the path and start goes
 * into the query string through buildUrl. RankedClan[].class is passed as the response type and
 * the queue tag is "topClans".
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.clan.RankedClan;
import com.sysario.clashcompanion.util.AppLogger;

public class TopClansRequest extends BaseRequest {
    private static final String TAG = TopClansRequest.class.getName();

    public TopClansRequest(Context context, int what, String locationId, int start) {
        if (isContextValid(context)) {
            // locationId is inserted as given, with no encoding, unlike the clan tags in other
            // requests.
            String url = getBaseUrl(context) + String.format("/api/locations/%s/rankings/clans",
                    locationId);

            Bundle params = new Bundle();
            // start always produces one pair, so the URL always ends in "?start=N". For example,
            // locationId "7" and start 20 give "/api/locations/7/rankings/clans?start=20".
            params.putInt("start", start);

            url = buildUrl(url, params);
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<RankedClan[]> request = new GsonRequest<RankedClan[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    RankedClan[].class, getHeaders(context), null, "topClans");

            RequestManager.getInstance().addToRequestQueue(request, "topClans");
        }
    }
}
