/*
 * Fills the view fields of a ClanReportsLiveListAdapter.HeaderViewHolder from an inflated clan
 * detail header and clears them again. The HeaderViewHolder constructor reaches bind through
 * ButterKnife.bind, so every field is set before that constructor hides the schedule button. bind
 * looks up each view by resource id through the Finder and casts it to the field's declared type.
 * unbind nulls the same thirteen fields.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanReportsLiveListAdapter$HeaderViewHolder$$ViewBinder<T extends ClanReportsLiveListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All thirteen lookups here are required, so a header layout lacking any of these ids cannot be
   * bound. The quoted string names the field that the failure message reports. Each castView call
   * converts the found View to the target field's type, such as ImageView for the badge or
   * FloatingActionButton for the fab.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clan_badge, "field 'clanBadgeImage'");
    target.clanBadgeImage = finder.castView(view, R.id.clan_badge, "field 'clanBadgeImage'");
    view = finder.findRequiredView(source, R.id.clan_level, "field 'clanLevelText'");
    target.clanLevelText = finder.castView(view, R.id.clan_level, "field 'clanLevelText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    view = finder.findRequiredView(source, R.id.total_points, "field 'clanTotalPointsText'");
    target.clanTotalPointsText = finder.castView(view, R.id.total_points, "field 'clanTotalPointsText'");
    // The fab id goes into scheduleButton. It must be bound here even though the holder hides it
    // at once, because the holder dereferences it right after binding.
    view = finder.findRequiredView(source, R.id.fab, "field 'scheduleButton'");
    target.scheduleButton = finder.castView(view, R.id.fab, "field 'scheduleButton'");
    view = finder.findRequiredView(source, R.id.description_value, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_value, "field 'descriptionText'");
    view = finder.findRequiredView(source, R.id.wars_won_value, "field 'warsWonText'");
    target.warsWonText = finder.castView(view, R.id.wars_won_value, "field 'warsWonText'");
    view = finder.findRequiredView(source, R.id.war_win_streak_value, "field 'warWinStreakText'");
    target.warWinStreakText = finder.castView(view, R.id.war_win_streak_value, "field 'warWinStreakText'");
    view = finder.findRequiredView(source, R.id.members_value, "field 'membersText'");
    target.membersText = finder.castView(view, R.id.members_value, "field 'membersText'");
    view = finder.findRequiredView(source, R.id.required_trophies_value, "field 'requiredTrophiesText'");
    target.requiredTrophiesText = finder.castView(view, R.id.required_trophies_value, "field 'requiredTrophiesText'");
    view = finder.findRequiredView(source, R.id.type_value, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type_value, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.war_frequency_value, "field 'warFrequencyText'");
    target.warFrequencyText = finder.castView(view, R.id.war_frequency_value, "field 'warFrequencyText'");
    view = finder.findRequiredView(source, R.id.clan_tag_value, "field 'clanTagText'");
    target.clanTagText = finder.castView(view, R.id.clan_tag_value, "field 'clanTagText'");
  }

  /**
   * Drops every view reference that bind assigned, so the holder no longer keeps the header's
   * views reachable. The fields are read again only after a new bind.
   */
  @Override public void unbind(T target) {
    target.clanBadgeImage = null;
    target.clanLevelText = null;
    target.clanNameText = null;
    target.clanTotalPointsText = null;
    target.scheduleButton = null;
    target.descriptionText = null;
    target.warsWonText = null;
    target.warWinStreakText = null;
    target.membersText = null;
    target.requiredTrophiesText = null;
    target.typeText = null;
    target.warFrequencyText = null;
    target.clanTagText = null;
  }
}
