/*
 * Wires the views of the clan results fragment. bind looks up each required view in the inflated
 * layout, casts it to the field's type and assigns it. unbind clears the same three fields, so the
 * fragment holds no views once its layout is gone.
 */
package com.sysario.clashcompanion.activity.clan;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class ViewClansActivity$ViewClansFragment$$ViewBinder<T extends ViewClansActivity$ViewClansFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_layout, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmptyText'");
    target.listEmptyText = finder.castView(view, R.id.list_empty, "field 'listEmptyText'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.listView = null;
    target.listEmptyText = null;
  }
}
