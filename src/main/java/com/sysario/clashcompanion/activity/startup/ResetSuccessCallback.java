/*
 * Runs when the user confirms the reset-password success dialog, moving the reset fragment on to
 * loading its subscriptions while the dialog closes.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.requests.SubscriptionRequest;
import com.sysario.clashcompanion.service.GcmRegistrationIntentService;
import com.sysario.clashcompanion.util.AppUtils;

/**
 * OK handler for the reset-success dialog. It shows progress, fetches the subscriptions for the fragment,
 * and starts push registration when possible.
 */
class ResetSuccessCallback implements MaterialDialog.SingleButtonCallback {
  final ResetPasswordActivity$ResetPasswordFragment fragment;

  ResetSuccessCallback(ResetPasswordActivity$ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
        // Progress is made visible first, so it is on screen before the request goes out.
        fragment.progressBarLayout.setVisibility(View.VISIBLE);

        // Constructing the request sends it, as with the app's other request classes; no reply is
        // read here.
        new SubscriptionRequest(fragment.getActivity(), fragment.getActivityId());

        // Without Play services the push registration service is not started, but the subscription
        // request above has already gone out either way.
        if (AppUtils.isPlayServicesAvailable(fragment.getActivity())) {
            final Intent intent = new Intent(fragment.getActivity(), GcmRegistrationIntentService.class);
            fragment.getActivity().startService(intent);
        }

        dialog.dismiss();
  }
}
