package com.sysario.clashcompanion.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Ends the overview screen by finishing its activity with RESULT_OK and an intent whose
 * "unsubscribed" extra is true, regardless of which dialog button fired.
 */
class ClanReportsOverviewUnsubscribeCallback implements MaterialDialog.SingleButtonCallback {
    final ClanReportsOverviewFragment fragment;

    ClanReportsOverviewUnsubscribeCallback(final ClanReportsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // return back to the Activity
        Intent resultIntent = new Intent();
        // Put the flag in before setResult so the caller receiving the result can read it.
        resultIntent.putExtra("unsubscribed", true);
        fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        // Finishing after setResult returns control, along with the result, to whoever started the
        // activity.
        fragment.getActivity().finish();
    }

}
