/*
 * Fetches player rankings for a location with a GET on /api/locations/{id}/rankings/players. It
 * passes RankedPlayer[].class as the response type and "topPlayers" as the queue tag.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.player.RankedPlayer;
import com.sysario.clashcompanion.util.AppLogger;

public class TopPlayersRequest extends BaseRequest {
    private static final String TAG = TopPlayersRequest.class.getName();

    public TopPlayersRequest(Context context, int what, String locationId) {
        if (isContextValid(context)) {
            // locationId is inserted as given, with no encoding. Unlike TopClansRequest, no start
            // parameter is added.
            String url = getBaseUrl(context) + String.format("/api/locations/%s/rankings/players",
                    locationId);
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<RankedPlayer[]> request = new GsonRequest<RankedPlayer[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    RankedPlayer[].class, getHeaders(context), null, "topPlayers");

            RequestManager.getInstance().addToRequestQueue(request, "topPlayers");
        }
    }
}
