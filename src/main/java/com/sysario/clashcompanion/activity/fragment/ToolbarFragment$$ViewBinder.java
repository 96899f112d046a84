/*
 * Binds a ToolbarFragment's toolbar and its text view to the fragment's fields, failing with the
 * field description if either id is missing. unbind nulls both fields again.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class ToolbarFragment$$ViewBinder<T extends ToolbarFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.toolbarText = finder.castView(view, R.id.toolbar_text, "field 'toolbarText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarText = null;
  }
}
