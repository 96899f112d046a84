/*
 * Fills the view fields of a ClanReportsLiveListAdapter.MemberViewHolder from an inflated member
 * row and clears them again. The MemberViewHolder constructor reaches bind through
 * ButterKnife.bind, so the fields are ready before the adapter binds member data into them. unbind
 * nulls the same ten fields that bind sets.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanReportsLiveListAdapter$MemberViewHolder$$ViewBinder<T extends ClanReportsLiveListAdapter.MemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // player_position is the only optional lookup, with no failure description. A row layout
    // without that id leaves playerPositionText null instead of failing, and the adapter checks
    // for that null before writing a position.
    view = finder.findOptionalView(source, R.id.player_position, null);
    target.playerPositionText = finder.castView(view, R.id.player_position, "field 'playerPositionText'");
    // From here on every lookup is required, so a row layout missing any of these nine ids cannot
    // be bound.
    view = finder.findRequiredView(source, R.id.player_exp_level, "field 'playerExpLevelText'");
    target.playerExpLevelText = finder.castView(view, R.id.player_exp_level, "field 'playerExpLevelText'");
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

  /**
   * Releases all ten view references, including the optional position text, which may already be
   * null.
   */
  @Override public void unbind(T target) {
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
