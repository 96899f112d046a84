/*
 * Opens the clan search screen on click. The intent is built with the reports fragment's activity
 * as context and started through the fragment; the reports screen attaches this to its add button.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Intent;
import android.view.View;

import com.sysario.clashcompanion.activity.clan.SearchClansActivity;

class SearchClansClickListener implements View.OnClickListener {

    final ViewReportsActivity.ViewReportsFragment fragment;

    SearchClansClickListener(ViewReportsActivity.ViewReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = SearchClansActivity.newIntent(fragment.getActivity());
        fragment.startActivity(intent);
    }
}
