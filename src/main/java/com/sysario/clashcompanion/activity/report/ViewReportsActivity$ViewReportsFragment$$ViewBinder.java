/*
 * Connects the reports fragment's four view fields (progress bar layout, reports list, empty-state
 * text and add button) to views found by id in the source, and nulls all four on unbind.
 */
package com.sysario.clashcompanion.activity.report;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

// Generated code from Butter Knife. Do not modify!
public class ViewReportsActivity$ViewReportsFragment$$ViewBinder<T extends ViewReportsActivity.ViewReportsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the inflated layout, and the quoted field
    // description appears only in that error message. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'reportsListView'");
    target.reportsListView = finder.castView(view, R.id.list, "field 'reportsListView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.list_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    // Clearing every field releases the destroyed views; any code that touches these fields after
    // unbind will see null.
    target.progressBarLayout = null;
    target.reportsListView = null;
    target.emptyText = null;
    target.fab = null;
  }
}
