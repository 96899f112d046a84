package com.sysario.clashcompanion.activity.startup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.util.AppUtils;

/**
 * Delayed splash step. With no network it shows the retry dialog. Without Play services it warns
 * and continues on OK. Otherwise it continues startup.
 */
class SplashStartRunnable implements Runnable {
  final SplashActivity activity;

  SplashStartRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
        activity.startPending = false;
        //before we proceed, we'll first validate that there is a network connection
        if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
            //warn the user when Google Play services are unavailable, then continue
            if(!AppUtils.isPlayServicesAvailable(activity)) {
                // Startup now waits for the user to press OK. SplashPlayServicesDialogListener
                // then continues it.
                new MaterialDialog.Builder(activity)
                        .title(R.string.dialog_title_attention)
                        .content(R.string.login_play_services_unavailable)
                        .positiveText(R.string.button_ok)
                        .onPositive(new SplashPlayServicesDialogListener(this))
                        .show();
            } else {
                //all of the above checks passed, continue the startup
                activity.continueStartup();
            }
        } else {
            // No further startup happens until the retry button re-posts this runnable.
            activity.showNoInternetDialog();
        }
  }
}
