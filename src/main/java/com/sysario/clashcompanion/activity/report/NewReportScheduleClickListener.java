/*
 * Handles taps on the new-report schedule control by calling the fragment's scheduleListener.
 * Butter Knife's DebouncingOnClickListener base class suppresses rapid repeat clicks before
 * doClick runs.
 */
package com.sysario.clashcompanion.activity.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewReportScheduleClickListener extends DebouncingOnClickListener {

    final NewReportActivity$NewReportFragment$$ViewBinder binder;
    final NewReportActivity$NewReportFragment fragment;

    NewReportScheduleClickListener(NewReportActivity$NewReportFragment$$ViewBinder binder, NewReportActivity$NewReportFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.scheduleListener();
    }
}
