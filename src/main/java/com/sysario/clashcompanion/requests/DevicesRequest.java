/*
 * Sends a new Google token for the stored user. It POSTs email, googleToken and clientId to
 * /auth/devices with the usual headers. The reply type is UserAuth and the queue tag is "devices".
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class DevicesRequest extends BaseRequest {
    private static final String TAG = DevicesRequest.class.getName();

    public DevicesRequest(Context context, int what, String newToken) {
        if (isContextValid(context)) {
            // A UserAuth must already be stored. If none is, getEmail throws here and nothing is
            // queued.
            UserAuth userAuth = ((ApplicationSingleton) context.getApplicationContext()).getUserAuth();

            String url = getBaseUrl(context) + "/auth/devices";

            Map<String, String> data = new HashMap<String, String>();
            data.put("email", userAuth.getEmail());
            data.put("googleToken", newToken);
            // clientId is read from string resources, the same value the login, sign-up and
            // password requests send.
            data.put("clientId", context.getString(R.string.client_id));

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "devices");

            RequestManager.getInstance().addToRequestQueue(request, "devices");
        }
    }
}
