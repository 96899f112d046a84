/*
 * Forwards a click on the Facebook share button to the shareOnFacebook method of the fragment it
 * was built with.
 */
package com.sysario.clashcompanion.activity.settings;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
  final SettingsActivity$SettingsFragment fragment;

  ShareButtonClickListener(SettingsActivity$SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.shareOnFacebook();
  }
}
