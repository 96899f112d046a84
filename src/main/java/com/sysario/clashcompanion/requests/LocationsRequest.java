/*
 * Queues a GET on /api/locations with the standard headers and no parameters. Location[].class is
 * passed as the response type and "locations" as both request name and queue tag. A null context
 * sends nothing.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.util.AppLogger;

public class LocationsRequest extends BaseRequest {
    private static final String TAG = LocationsRequest.class.getName();

    public LocationsRequest(Context context, int what) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/locations";
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<Location[]> request = new GsonRequest<Location[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    Location[].class, getHeaders(context), null, "locations");

            RequestManager.getInstance().addToRequestQueue(request, "locations");
        }
    }
}
