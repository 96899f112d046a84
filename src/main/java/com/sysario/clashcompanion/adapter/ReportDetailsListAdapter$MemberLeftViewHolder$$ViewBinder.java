/*
 * Attaches and detaches the single name view of the left-member row. bind requires
 * R.id.player_name in the source view and casts it to the field's type, and unbind clears that
 * field.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class ReportDetailsListAdapter$MemberLeftViewHolder$$ViewBinder<T extends ReportDetailsListAdapter$MemberLeftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_name, "field 'playerNameText'");
    target.playerNameText = finder.castView(view, R.id.player_name, "field 'playerNameText'");
  }

  @Override public void unbind(T target) {
    target.playerNameText = null;
  }
}
