/*
 * Fills the ten view fields of the member row holder and clears them on unbind. The player
 * position view is the only optional lookup: if the layout lacks it the field ends up null, which
 * the adapter checks before writing to it. Every other id must be present, or binding fails with
 * an error naming the field.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanDetailsListAdapter$MemberViewHolder$$ViewBinder<T extends ClanDetailsListAdapter$MemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing null as the description makes this lookup optional, so a missing view yields null
    // instead of an error.
    view = finder.findOptionalView(source, R.id.player_position, null);
    target.playerPositionText = finder.castView(view, R.id.player_position, "field 'playerPositionText'");
    view = finder.findRequiredView(source, R.id.player_exp_level, "field 'playerExpLevelText'");
    target.playerExpLevelText = finder.castView(view, R.id.player_exp_level, "field 'playerExpLevelText'");
    // The adapter shows exactly one of this text and the unchanged-rank image on each bind.
    view = finder.findRequiredView(source, R.id.player_rank_changed, "field 'playerRankChangedText'");
    target.playerRankChangedText = finder.castView(view, R.id.player_rank_changed, "field 'playerRankChangedText'");
    view = finder.findRequiredView(source, R.id.player_rank_unchanged, "field 'playerRankUnchangedImage'");
    target.playerRankUnchangedImage = finder.castView(view, R.id.player_rank_unchanged, "field 'playerRankUnchangedImage'");
    view = finder.findRequiredView(source, R.id.league_badge, "field 'leagueBadgeImage'");
    target.leagueBadgeImage = finder.castView(view, R.id.league_badge, "field 'leagueBadgeImage'");
    view = finder.findRequiredView(source, R.id.player_name, "field 'playerNameText'");
    target.playerNameText = finder.castView(view, R.id.player_name, "field 'playerNameText'");
    view = finder.findRequiredView(source, R.id.player_role, "field 'playerRoleText'");
    target.playerRoleText = finder.castView(view, R.id.player_role, "field 'playerRoleText'");
    view = finder.findRequiredView(source, R.id.troops_donated_value, "field 'troopsDonatedText'");
    target.troopsDonatedText = finder.castView(view, R.id.troops_donated_value, "field 'troopsDonatedText'");
    view = finder.findRequiredView(source, R.id.troops_received_value, "field 'troopsReceivedText'");
    target.troopsReceivedText = finder.castView(view, R.id.troops_received_value, "field 'troopsReceivedText'");
    view = finder.findRequiredView(source, R.id.trophy_count, "field 'trophyCountText'");
    target.trophyCountText = finder.castView(view, R.id.trophy_count, "field 'trophyCountText'");
  }

  @Override public void unbind(T target) {
    // Clears each field that bind set, the optional one included, so no view references remain.
    target.playerPositionText = null;
    target.playerExpLevelText = null;
    target.playerRankChangedText = null;
    target.playerRankUnchangedImage = null;
    target.leagueBadgeImage = null;
    target.playerNameText = null;
    target.playerRoleText = null;
    target.troopsDonatedText = null;
    target.troopsReceivedText = null;
    target.trophyCountText = null;
  }
}
