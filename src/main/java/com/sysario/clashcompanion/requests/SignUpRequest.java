/*
 * Creates an account. It POSTs the email, password and the app's clientId to /auth/signup, passes
 * UserAuth.class as the response type and queues the request under "signUp". A null context sends
 * nothing.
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

public class SignUpRequest extends BaseRequest {
    private static final String TAG = SignUpRequest.class.getName();

    public SignUpRequest(final Context context, int what, String email, String password) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/auth/signup";

            Map<String, String> data = new HashMap<String, String>();
            // The email argument is sent under the key "username", the same key LoginRequest uses
            // for its username.
            data.put("username", email);
            data.put("password", password);
            data.put("clientId", context.getString(R.string.client_id));

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "signUp");

            RequestManager.getInstance().addToRequestQueue(request, "signUp");
        }
    }
}
