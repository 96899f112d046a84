/*
 * Connects the new report fragment to its layout. bind fills the progress overlay, header text and
 * schedule button fields from the inflated view, and sends clicks on the schedule button to the
 * fragment's scheduleListener. unbind clears the three fields but leaves the click listener set on
 * the view.
 */
package com.sysario.clashcompanion.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sysario.clashcompanion.R;

public class NewReportActivity$NewReportFragment$$ViewBinder<T extends NewReportActivity$NewReportFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.new_report_header, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.new_report_header, "field 'headerText'");
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = finder.findRequiredView(source, R.id.schedule, "field 'scheduleButton' and method 'scheduleListener'");
    target.scheduleButton = finder.castView(view, R.id.schedule, "field 'scheduleButton'");
    // The debouncing listener lets a rapid double tap call scheduleListener once instead of
    // sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.scheduleListener();
        }
      });
  }

  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.headerText = null;
    target.scheduleButton = null;
  }
}
