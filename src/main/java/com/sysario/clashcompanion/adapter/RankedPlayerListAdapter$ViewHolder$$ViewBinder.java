/*
 * Binds the nine fields of RankedPlayerListAdapter.ViewHolder to views in a player row. For each
 * id, bind finds the view, failing with the quoted field description if it is absent, and then
 * casts it to the field's type. Every lookup is required, so the row must contain all nine ids,
 * and unbind sets every field back to null.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class RankedPlayerListAdapter$ViewHolder$$ViewBinder<T extends RankedPlayerListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the failure message; the id alone decides which
    // view is found.
    view = finder.findRequiredView(source, R.id.player_position, "field 'playerPositionText'");
    target.playerPositionText = finder.castView(view, R.id.player_position, "field 'playerPositionText'");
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
    // Field names differ from ids here: attack_wins_value and defense_wins_value feed
    // attackWinsText and defenseWinsText.
    view = finder.findRequiredView(source, R.id.attack_wins_value, "field 'attackWinsText'");
    target.attackWinsText = finder.castView(view, R.id.attack_wins_value, "field 'attackWinsText'");
    view = finder.findRequiredView(source, R.id.defense_wins_value, "field 'defenseWinsText'");
    target.defenseWinsText = finder.castView(view, R.id.defense_wins_value, "field 'defenseWinsText'");
    view = finder.findRequiredView(source, R.id.trophy_count, "field 'trophyCountText'");
    target.trophyCountText = finder.castView(view, R.id.trophy_count, "field 'trophyCountText'");
  }

  /**
   * Clearing the fields lets the holder outlive its views without keeping them referenced.
   */
  @Override public void unbind(T target) {
    target.playerPositionText = null;
    target.playerExpLevelText = null;
    target.playerRankChangedText = null;
    target.playerRankUnchangedImage = null;
    target.leagueBadgeImage = null;
    target.playerNameText = null;
    target.attackWinsText = null;
    target.defenseWinsText = null;
    target.trophyCountText = null;
  }
}
