/*
 * Binds the footer holder's progressBarLayout to the view with id progress_bar_layout, as a
 * required lookup that fails when the footer layout lacks it; unbind clears the reference so the
 * holder drops the view.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class RankedClanListAdapter$FooterViewHolder$$ViewBinder<T extends RankedClanListAdapter.FooterViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
  }

  @Override public void unbind(T target) {
    target.progressBarLayout = null;
  }
}
