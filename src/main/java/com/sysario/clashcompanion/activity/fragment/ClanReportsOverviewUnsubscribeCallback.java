package com.sysario.clashcompanion.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Ends the hosting activity with RESULT_OK and the "unsubscribed" extra set true.
 */
class ClanReportsOverviewUnsubscribeCallback implements v {
    final ClanReportsOverviewFragment fragment;

    ClanReportsOverviewUnsubscribeCallback(final ClanReportsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h dialog, c_2 which) {
        // return back to the Activity
        Intent resultIntent = new Intent();
        resultIntent.putExtra("unsubscribed", true);
        // setResult must precede finish(); a result set afterward does not reach the caller.
        fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        fragment.getActivity().finish();
    }

}
