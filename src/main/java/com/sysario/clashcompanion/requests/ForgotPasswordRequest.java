/*
 * POSTs the given email and the app's clientId to /auth/forgotPassword. UserAuth.class is passed
 * as the response type and "forgotPassword" as the queue tag. A null context sends nothing.
 */
package com.sysario.clashcompanion.requests;

import android.content.Context;

import com.android.volley.Request;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.net.core.GsonRequest;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends BaseRequest {
    private static final String TAG = ForgotPasswordRequest.class.getName();

    public ForgotPasswordRequest(final Context context, int what, String email) {
        if (isContextValid(context)) {

            String url = getBaseUrl(context) + "/auth/forgotPassword";

            Map<String, String> data = new HashMap<String, String>();
            // The email goes in the POST data map, not the URL, so the logged URL never shows it.
            data.put("email", email);
            data.put("clientId", context.getString(R.string.client_id));

            AppLogger.logInfo(TAG, "making request to " + url);

            // The form data is handed over as the body argument, where the GET requests in this
            // package pass null.
            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "forgotPassword");

            RequestManager.getInstance().addToRequestQueue(request, "forgotPassword");
        }
    }
}
