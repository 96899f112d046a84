/*
 * Completes a password reset. It POSTs the reset token, the new password and the app's clientId to
 * /auth/resetPassword. UserAuth.class is passed as the response type, the queue tag is
 * "resetPassword", and a null context sends nothing.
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

public class ResetPasswordRequest extends BaseRequest {
    private static final String TAG = ResetPasswordRequest.class.getName();

    public ResetPasswordRequest(final Context context, int what, String forgotPasswordToken,
                                String password) {
        if (isContextValid(context)) {

            String url = getBaseUrl(context) + "/auth/resetPassword";

            Map<String, String> data = new HashMap<String, String>();
            // The token argument is sent under the key "token", which is different from the
            // Authorization header that getHeaders adds.
            data.put("token", forgotPasswordToken);
            data.put("password", password);
            data.put("clientId", context.getString(R.string.client_id));

            AppLogger.logInfo(TAG, "making request to " + url);

            GsonRequest<UserAuth> request = new GsonRequest<UserAuth>(
                    RequestManager.getInstance().getRequestQueue(), what, Request.Method.POST, url,
                    UserAuth.class, getHeaders(context), data, "resetPassword");

            RequestManager.getInstance().addToRequestQueue(request, "resetPassword");
        }
    }
}
