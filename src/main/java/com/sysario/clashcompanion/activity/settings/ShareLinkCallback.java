/*
 * Receives the Branch short link requested by shareOnFacebook, logs it and opens the Facebook
 * share dialog on the fragment's activity with the link as content URL.
 */
package com.sysario.clashcompanion.activity.settings;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sysario.clashcompanion.util.AppLogger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

class ShareLinkCallback implements Branch.BranchLinkCreateListener {
  final SettingsActivity$SettingsFragment fragment;

  ShareLinkCallback(SettingsActivity$SettingsFragment fragment) {
    this.fragment = fragment;
  }

  // called with the generated link, shares it on Facebook when there was no error
  @Override
  public void onLinkCreate(String url, BranchError error) {
    // When Branch reports an error nothing is logged or shown, and the url is not read.
    if (error == null) {
      AppLogger.logInfo(SettingsActivity.TAG, "branch link generated: " + url);
      ShareLinkContent content = new ShareLinkContent.Builder()
          .setContentUrl(Uri.parse(url))
          .build();
      ShareDialog.show(fragment.getActivity(), content);
    }
  }
}
