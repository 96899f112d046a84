/*
 * Binds the report details fragment's recyclerView field to the view with id list in the given
 * source, and clears it again on unbind.
 */
package com.sysario.clashcompanion.activity.report;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

// Generated code from Butter Knife. Do not modify!
public class ReportDetailsActivity$ReportDetailsFragment$$ViewBinder<T extends ReportDetailsActivity.ReportDetailsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the field description appears only in that
    // error message.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the fragment's reference to the destroyed view hierarchy.
    target.recyclerView = null;
  }
}
