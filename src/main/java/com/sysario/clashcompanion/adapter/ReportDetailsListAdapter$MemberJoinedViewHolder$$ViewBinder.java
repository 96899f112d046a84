/*
 * Fills and clears the three text fields of the joined-member row. bind looks up the position,
 * name and trophy views by id in the source view, casts each one to its field type and fails if
 * any is missing. unbind sets all three fields back to null, so the holder no longer keeps the
 * row's views.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class ReportDetailsListAdapter$MemberJoinedViewHolder$$ViewBinder<T extends ReportDetailsListAdapter$MemberJoinedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_position, "field 'playerPositionText'");
    target.playerPositionText = finder.castView(view, R.id.player_position, "field 'playerPositionText'");
    view = finder.findRequiredView(source, R.id.player_name, "field 'playerNameText'");
    target.playerNameText = finder.castView(view, R.id.player_name, "field 'playerNameText'");
    view = finder.findRequiredView(source, R.id.trophy_count, "field 'trophyCountText'");
    target.trophyCountText = finder.castView(view, R.id.trophy_count, "field 'trophyCountText'");
  }

  @Override public void unbind(T target) {
    target.playerPositionText = null;
    target.playerNameText = null;
    target.trophyCountText = null;
  }
}
