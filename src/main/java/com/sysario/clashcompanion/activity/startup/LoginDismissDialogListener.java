/*
 * Button handler for a MaterialDialog shown by the login fragment; pressing the button only
 * dismisses that dialog and triggers nothing else.
 */
package com.sysario.clashcompanion.activity.startup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LoginDismissDialogListener implements MaterialDialog.SingleButtonCallback {
  final LoginActivity$LoginFragment fragment;

  LoginDismissDialogListener(LoginActivity$LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
