/*
 * Fills LocationArrayAdapter.ViewHolder's flag and name fields from the row view by id, and clears
 * them again in unbind.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class LocationArrayAdapter$ViewHolder$$ViewBinder<T extends LocationArrayAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so binding fails with this field description if the row has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.flag = null;
    target.name = null;
  }
}
