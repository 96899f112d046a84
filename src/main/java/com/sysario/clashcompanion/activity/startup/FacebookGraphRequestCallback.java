/*
 * Receives the reply to the Facebook "me" request started by FacebookLoginCallback and turns it
 * into the app's own social login. With a token and an email present, it records an analytics
 * event and sends a SocialLoginRequest for the login fragment's activity. Otherwise it shows the
 * fragment's missing-email error dialog.
 */
package com.sysario.clashcompanion.activity.startup;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.requests.SocialLoginRequest;
import com.sysario.clashcompanion.util.AppLogger;

import org.json.JSONObject;

class FacebookGraphRequestCallback implements GraphRequest.GraphJSONObjectCallback {
  final FacebookLoginCallback loginCallback;
  final String token;

  FacebookGraphRequestCallback(FacebookLoginCallback loginCallback, String token) {
    this.loginCallback = loginCallback;
    this.token = token;
  }

  @Override
  public void onCompleted(JSONObject jsonObject, GraphResponse response) {
    AppLogger.logInfo(LoginActivity.TAG, "facebook graph request completed");

    try {
      // "email" is absent when it was not shared; optString then gives "". A failed request gives
      // no object, and no email either.
      final String email = jsonObject == null ? null : jsonObject.optString("email");

      // Null and the empty string both count as missing, so a user who did not share an email gets
      // the error dialog instead of a login attempt.
      if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(email)) {
          AnalyticsTracker.trackSimpleEvent("Login Facebook");
          new SocialLoginRequest(loginCallback.fragment.getActivity(), loginCallback.fragment.getActivityId(), email, token);
      } else {
          loginCallback.fragment.showErrorDialog(loginCallback.fragment.getString(R.string.login_facebook_email_empty));
      }
    } catch (Exception e) {
      // An exception anywhere above is only logged, so the user sees no dialog in that case.
      AppLogger.logInfo(LoginActivity.TAG, "error retrieving Facebook params");
    }

  }
}
