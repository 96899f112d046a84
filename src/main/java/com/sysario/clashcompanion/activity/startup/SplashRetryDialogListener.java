/*
 * OK handler for the no-internet dialog. It posts the splash runnable again after the usual delay,
 * so the network check repeats, and marks it pending so onResume reposts it after a pause.
 */
package com.sysario.clashcompanion.activity.startup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SplashRetryDialogListener implements MaterialDialog.SingleButtonCallback {
  final SplashActivity activity;

  SplashRetryDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.handler.postDelayed(activity.splashRunnable, activity.splashDelay);
    activity.startPending = true;
    dialog.dismiss();
  }
}
