/*
 * Binds the clan details fragment's progress bar layout and list from a source view into the
 * target's package-visible fields, and clears them on unbind. findRequiredView fails on a missing
 * id, and the quoted field names only label that failure.
 */
package com.sysario.clashcompanion.activity.clan;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanDetailsActivity$ClanDetailsFragment$$ViewBinder<T extends ClanDetailsActivity$ClanDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.recyclerView = null;
  }
}
