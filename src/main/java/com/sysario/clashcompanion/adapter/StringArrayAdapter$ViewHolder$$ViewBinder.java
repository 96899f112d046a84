/*
 * Binds the name TextView of a StringArrayAdapter$ViewHolder from its required view id and clears
 * it again on unbind. A layout without that id fails at bind time.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class StringArrayAdapter$ViewHolder$$ViewBinder<T extends StringArrayAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
