/*
 * Binds the nine ranked-clan row fields of RankedClanListAdapter.ViewHolder to views found in the
 * row by id. Eight are required lookups that fail with the quoted field description when the view
 * is missing or of the wrong type. clan_members alone is looked up optionally, so its field
 * becomes null when the layout lacks it. unbind clears every field so the holder drops its view
 * references.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class RankedClanListAdapter$ViewHolder$$ViewBinder<T extends RankedClanListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each required pair first finds the view, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.clan_position, "field 'clanPositionText'");
    target.clanPositionText = finder.castView(view, R.id.clan_position, "field 'clanPositionText'");
    view = finder.findRequiredView(source, R.id.clan_rank_changed, "field 'clanRankChangedText'");
    target.clanRankChangedText = finder.castView(view, R.id.clan_rank_changed, "field 'clanRankChangedText'");
    view = finder.findRequiredView(source, R.id.clan_rank_unchanged, "field 'clanRankUnchangedImage'");
    target.clanRankUnchangedImage = finder.castView(view, R.id.clan_rank_unchanged, "field 'clanRankUnchangedImage'");
    view = finder.findRequiredView(source, R.id.clan_badge, "field 'clanBadgeImage'");
    target.clanBadgeImage = finder.castView(view, R.id.clan_badge, "field 'clanBadgeImage'");
    view = finder.findRequiredView(source, R.id.clan_level, "field 'clanLevelText'");
    target.clanLevelText = finder.castView(view, R.id.clan_level, "field 'clanLevelText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    view = finder.findRequiredView(source, R.id.clan_type, "field 'clanTypeText'");
    target.clanTypeText = finder.castView(view, R.id.clan_type, "field 'clanTypeText'");
    // findOptionalView returns null for a missing id and that null passes through the cast; the
    // adapter's null check on clanMembersText relies on this.
    target.clanMembersText = finder.castView(finder.findOptionalView(source, R.id.clan_members, null), R.id.clan_members, "field 'clanMembersText'");
    view = finder.findRequiredView(source, R.id.clan_points, "field 'clanPointsText'");
    target.clanPointsText = finder.castView(view, R.id.clan_points, "field 'clanPointsText'");
  }

  @Override public void unbind(T target) {
    target.clanPositionText = null;
    target.clanRankChangedText = null;
    target.clanRankUnchangedImage = null;
    target.clanBadgeImage = null;
    target.clanLevelText = null;
    target.clanNameText = null;
    target.clanTypeText = null;
    target.clanMembersText = null;
    target.clanPointsText = null;
  }
}
