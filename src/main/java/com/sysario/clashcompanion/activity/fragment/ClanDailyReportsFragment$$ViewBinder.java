/*
 * Wires the daily reports fragment's views. bind assigns three required views to their fields and
 * attaches a ClanDailyReportsUnscheduleListener, built with this binder and the target, to the
 * unschedule button. unbind clears only the three fields.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class ClanDailyReportsFragment$$ViewBinder<T extends ClanDailyReportsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'reportsListView'");
    target.reportsListView = finder.castView(view, R.id.list, "field 'reportsListView'");
    view = finder.findRequiredView(source, R.id.content_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.content_empty_layout, "field 'emptyLayout'");
    // findRequiredView throws if the layout has no view with this id, so any layout bound here
    // needs the unschedule button.
    view = finder.findRequiredView(source, R.id.unschedule_empty, "method 'unscheduleButtonListener'");
    view.setOnClickListener(new ClanDailyReportsUnscheduleListener(this, target));
  }

  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.reportsListView = null;
    target.emptyLayout = null;
  }
}
