/*
 * Handles the outcome of the Facebook login for the login fragment. On success it asks the Graph
 * API for the user's id, name and email with the new access token, and
 * FacebookGraphRequestCallback finishes the app login from that reply. A cancel is only logged. An
 * error is logged and shown as a long toast.
 */
package com.sysario.clashcompanion.activity.startup;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.sysario.clashcompanion.util.AppLogger;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  final LoginActivity$LoginFragment fragment;

  FacebookLoginCallback(LoginActivity$LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(LoginResult result) {
    handleFacebookLogin(result);
  }

  public void handleFacebookLogin(LoginResult result) {
    AppLogger.logInfo(LoginActivity.TAG, "facebook login onSuccess called");
    String token = result.getAccessToken().getToken();
    GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookGraphRequestCallback(this, token));
    Bundle parameters = new Bundle();
    parameters.putString("fields", "id,name,email");
    request.setParameters(parameters);
    // The call returns at once; the reply arrives later in
    // FacebookGraphRequestCallback.onCompleted.
    request.executeAsync();
  }

  @Override
  public void onCancel() {
    AppLogger.logInfo(LoginActivity.TAG, "facebook login onCancel called");
  }

  @Override
  public void onError(FacebookException e) {
    AppLogger.logInfo(LoginActivity.TAG, "facebook login onError called: " + e.getMessage());
    Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
