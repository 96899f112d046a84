/*
 * Closes the hosting activity with RESULT_OK and an "unsubscribed" extra set to true, whichever
 * dialog button this callback is attached to.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ClanDailyReportsUnsubscribeCallback implements MaterialDialog.SingleButtonCallback {
    final ClanDailyReportsFragment fragment;

    ClanDailyReportsUnsubscribeCallback(final ClanDailyReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // return back to the Activity
        Intent resultIntent = new Intent();
        // The extra must be added before setResult so that the returned intent carries it.
        resultIntent.putExtra("unsubscribed", true);
        // finish() follows setResult, so the caller gets this result and not the default cancel.
        fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        fragment.getActivity().finish();
    }
}
