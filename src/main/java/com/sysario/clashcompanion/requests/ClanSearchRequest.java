/*
 * Turns a ClanSearchCriteria into a GET on /api/clans whose query string carries only the fields
 * that are set. A string counts as set when it is non-empty, an int when it is not
 * Integer.MIN_VALUE, and the war frequency when it is non-null. buildUrl then encodes the values,
 * and ClanSearchResult[].class is passed as the response type under the tag "searchClans".
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.clan.ClanSearchCriteria;
import com.sysario.clashcompanion.model.clan.ClanSearchResult;
import com.sysario.clashcompanion.util.AppLogger;

public class ClanSearchRequest extends BaseRequest {
    private static final String TAG = ClanSearchRequest.class.getName();

    public ClanSearchRequest(Context context, int what, ClanSearchCriteria criteria) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/api/clans";

            // Collected in a Bundle so that buildUrl can flatten and encode them. If no field is
            // set, the URL stays "/api/clans" with no "?".
            Bundle params = new Bundle();

            // The criteria hold the tag without "#". The prefix is added here; buildUrl encodes it.
            if (!TextUtils.isEmpty(criteria.getTag()))
                params.putString("tag", "#" + criteria.getTag());

            if (!TextUtils.isEmpty(criteria.getName()))
                params.putString("name", criteria.getName());

            if (!TextUtils.isEmpty(criteria.getName()))
                params.putString("name", criteria.getName());

            // Integer.MIN_VALUE leaves the field out. Any other value is sent, including 0 or a
            // negative number, for example minMembers=0.
            if (criteria.getLocationId() != Integer.MIN_VALUE)
                params.putInt("locationId", criteria.getLocationId());

            if (criteria.getMinMembers() != Integer.MIN_VALUE)
                params.putInt("minMembers", criteria.getMinMembers());

            if (criteria.getMaxMembers() != Integer.MIN_VALUE)
                params.putInt("maxMembers", criteria.getMaxMembers());

            if (criteria.getMinClanPoints() != Integer.MIN_VALUE)
                params.putInt("minClanPoints", criteria.getMinClanPoints());

            if (criteria.getMinClanLevel() != Integer.MIN_VALUE)
                params.putInt("minClanLevel", criteria.getMinClanLevel());

            if (criteria.getLimit() != Integer.MIN_VALUE)
                params.putInt("limit", criteria.getLimit());

            if (criteria.getAfter() != Integer.MIN_VALUE)
                params.putInt("after", criteria.getAfter());

            if (criteria.getBefore() != Integer.MIN_VALUE)
                params.putInt("before", criteria.getBefore());

            // Sent as the war frequency's getId() string.
            if (criteria.getWarFrequency() != null)
                params.putString("warFrequency", criteria.getWarFrequency().getId());

            // Example: tag "ABC" and limit 10 give "/api/clans?tag=%23ABC&limit=10" or the same
            // pairs in the bundle's key order.
            url = buildUrl(url, params);
            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<ClanSearchResult[]> request = new GsonRequest<ClanSearchResult[]>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.GET, url,
                    ClanSearchResult[].class, getHeaders(context), null, "searchClans");

            RequestManager.getInstance().addToRequestQueue(request, "searchClans");
        }
    }
}
