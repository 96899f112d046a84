/*
 * Fills the view fields of a ClanSearchListAdapter.ViewHolder from an inflated search result row
 * and clears them again. The ViewHolder constructor reaches bind through ButterKnife.bind. bind
 * finds each view by id and casts it to its field type, and unbind nulls the same seven fields.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanSearchListAdapter$ViewHolder$$ViewBinder<T extends ClanSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // clan_position is the only optional lookup. A layout without it leaves clanPositionText null,
    // which the adapter checks before writing. The other six lookups fail if their id is missing.
    view = finder.findOptionalView(source, R.id.clan_position, null);
    target.clanPositionText = finder.castView(view, R.id.clan_position, "field 'clanPositionText'");
    view = finder.findRequiredView(source, R.id.clan_badge, "field 'clanBadgeImage'");
    target.clanBadgeImage = finder.castView(view, R.id.clan_badge, "field 'clanBadgeImage'");
    view = finder.findRequiredView(source, R.id.clan_level, "field 'clanLevelText'");
    target.clanLevelText = finder.castView(view, R.id.clan_level, "field 'clanLevelText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    view = finder.findRequiredView(source, R.id.clan_type, "field 'clanTypeText'");
    target.clanTypeText = finder.castView(view, R.id.clan_type, "field 'clanTypeText'");
    view = finder.findRequiredView(source, R.id.clan_members, "field 'clanMembersText'");
    target.clanMembersText = finder.castView(view, R.id.clan_members, "field 'clanMembersText'");
    view = finder.findRequiredView(source, R.id.clan_points, "field 'clanPointsText'");
    target.clanPointsText = finder.castView(view, R.id.clan_points, "field 'clanPointsText'");
  }

  /**
   * Clears all seven references, including the optional one that may already be null.
   */
  @Override public void unbind(T target) {
    target.clanPositionText = null;
    target.clanBadgeImage = null;
    target.clanLevelText = null;
    target.clanNameText = null;
    target.clanTypeText = null;
    target.clanMembersText = null;
    target.clanPointsText = null;
  }
}
