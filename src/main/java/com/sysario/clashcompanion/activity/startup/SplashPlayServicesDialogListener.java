/*
 * OK handler for the splash screen's Play services warning: pressing it resumes startup by calling
 * continueStartup on the activity held by the runnable that showed the dialog.
 */
package com.sysario.clashcompanion.activity.startup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SplashPlayServicesDialogListener implements MaterialDialog.SingleButtonCallback {
  final SplashStartRunnable splashStartRunnable;

  SplashPlayServicesDialogListener(SplashStartRunnable splashStartRunnable) {
    this.splashStartRunnable = splashStartRunnable;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    splashStartRunnable.activity.continueStartup();
  }
}
