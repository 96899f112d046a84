/*
 * Queues a GET for one clan's details. The tag is URL-encoded into the path, and ClanDetails.class
 * is passed as the response type. The string "clanDetails" is used both inside the request and as
 * its queue tag. A null context means nothing is built or sent.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.util.AppLogger;

public class ClanDetailsRequest extends BaseRequest {
    private static final String TAG = ClanDetailsRequest.class.getName();

    public ClanDetailsRequest(Context context, int what, String tag) {
        if (isContextValid(context)) {
            // Encoding keeps characters such as "#" from ending the path. For example, "#ABC" is
            // sent as "/api/clans/%23ABC".
            String url = getBaseUrl(context) + String.format("/api/clans/%s", urlEncode(tag));
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<ClanDetails> request = new GsonRequest<ClanDetails>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    ClanDetails.class, getHeaders(context), null, "clanDetails");

            RequestManager.getInstance().addToRequestQueue(request, "clanDetails");
        }
    }
}
