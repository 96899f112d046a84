/*
 * Button handler for a MaterialDialog that only dismisses the dialog it is given; pressing the
 * button does nothing else with the forgot-password fragment.
 */
package com.sysario.clashcompanion.activity.startup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
  final ForgotPasswordActivity$ForgotPasswordFragment fragment;

  DismissDialogListener(ForgotPasswordActivity$ForgotPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
