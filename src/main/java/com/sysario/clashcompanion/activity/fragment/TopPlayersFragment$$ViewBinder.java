/*
 * Binds the four widgets of the top players screen to the fragment's fields and nulls them on
 * unbind. It uses the same ids as the clans binder because both fragments inflate the same
 * leaderboards layout. A missing id or a wrong view type fails at bind time with the quoted field
 * name.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

// Generated code from Butter Knife. Do not modify!
public class TopPlayersFragment$$ViewBinder<T extends com.sysario.clashcompanion.activity.fragment.TopPlayersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_layout, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.location_spinner, "field 'locationSpinner'");
    target.locationSpinner = finder.castView(view, R.id.location_spinner, "field 'locationSpinner'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmptyText'");
    target.listEmptyText = finder.castView(view, R.id.list_empty, "field 'listEmptyText'");
  }

  /**
   * After this, any access to these fields throws a NullPointerException until the view is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.locationSpinner = null;
    target.listView = null;
    target.listEmptyText = null;
  }
}
