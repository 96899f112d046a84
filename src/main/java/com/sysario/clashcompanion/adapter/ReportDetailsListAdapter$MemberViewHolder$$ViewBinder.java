/*
 * Fills and clears the twelve view fields of the full member row. bind does one required lookup
 * and cast per field, in the same order as the holder declares them. unbind nulls the same twelve
 * fields, so a view added to the holder must be added to both methods.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class ReportDetailsListAdapter$MemberViewHolder$$ViewBinder<T extends ReportDetailsListAdapter$MemberViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong class, makes the lookup or cast fail with a message
   * naming the field. The unchanged-rank marker and the league badge are ImageViews, and the other
   * ten fields are TextViews.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_position, "field 'playerPositionText'");
    target.playerPositionText = finder.castView(view, R.id.player_position, "field 'playerPositionText'");
    view = finder.findRequiredView(source, R.id.player_exp_level, "field 'playerExpLevelText'");
    target.playerExpLevelText = finder.castView(view, R.id.player_exp_level, "field 'playerExpLevelText'");
    // The experience-level change text is bound from the id level_changed, unlike the player_
    // prefixed ids around it.
    view = finder.findRequiredView(source, R.id.level_changed, "field 'playerExpLevelChangedText'");
    target.playerExpLevelChangedText = finder.castView(view, R.id.level_changed, "field 'playerExpLevelChangedText'");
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
    // trophy_count and player_position are the same ids the joined-member row uses, so both
    // layouts must define them.
    view = finder.findRequiredView(source, R.id.trophy_count, "field 'trophyCountText'");
    target.trophyCountText = finder.castView(view, R.id.trophy_count, "field 'trophyCountText'");
    view = finder.findRequiredView(source, R.id.trophy_count_changed, "field 'trophyCountChangedText'");
    target.trophyCountChangedText = finder.castView(view, R.id.trophy_count_changed, "field 'trophyCountChangedText'");
  }

  /**
   * Clearing the fields only drops the holder's references; nothing here changes the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.playerPositionText = null;
    target.playerExpLevelText = null;
    target.playerExpLevelChangedText = null;
    target.playerRankChangedText = null;
    target.playerRankUnchangedImage = null;
    target.leagueBadgeImage = null;
    target.playerNameText = null;
    target.playerRoleText = null;
    target.troopsDonatedText = null;
    target.troopsReceivedText = null;
    target.trophyCountText = null;
    target.trophyCountChangedText = null;
  }
}
