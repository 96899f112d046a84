/*
 * Logs in with an external sign-in. It POSTs email, token and the app's clientId to
 * /auth/loginSocial and passes UserAuth.class as the response type. The request name is
 * "logInSocial", and a null context sends nothing.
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

public class SocialLoginRequest extends BaseRequest {
    private static final String TAG = SocialLoginRequest.class.getName();

    public SocialLoginRequest(final Context context, int what, String email, String token) {
        if (isContextValid(context)) {
            String url = getBaseUrl(context) + "/auth/loginSocial";

            Map<String, String> data = new HashMap<String, String>();
            data.put("email", email);
            // The caller's token goes in the form data under "token". The Authorization header
            // comes only from a stored UserAuth.
            data.put("token", token);
            data.put("clientId", context.getString(R.string.client_id));

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "logInSocial");

            RequestManager.getInstance().addToRequestQueue(request, "logInSocial");
        }
    }
}
