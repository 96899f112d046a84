/*
 * Connects each view field of the clan header holder to the view with its layout id, and later
 * clears those fields. bind runs one find-then-cast step for each of the fifteen fields against
 * the source view, and unbind nulls the same fifteen fields. A field added to the holder therefore
 * needs a matching pair of lines here and a line in unbind. The quoted string passed with each
 * call names the field and appears only in the error ButterKnife raises when the view is absent or
 * of the wrong type.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.sysario.clashcompanion.R;

public class ReportDetailsListAdapter$HeaderViewHolder$$ViewBinder<T extends ReportDetailsListAdapter$HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not in the inflated layout, so every id below must exist
   * in the header layout. castView then turns the plain View into the field's declared type:
   * ImageView for the badge and TextView for every other field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clan_badge, "field 'clanBadgeImage'");
    target.clanBadgeImage = finder.castView(view, R.id.clan_badge, "field 'clanBadgeImage'");
    view = finder.findRequiredView(source, R.id.clan_level, "field 'clanLevelText'");
    target.clanLevelText = finder.castView(view, R.id.clan_level, "field 'clanLevelText'");
    view = finder.findRequiredView(source, R.id.clan_name, "field 'clanNameText'");
    target.clanNameText = finder.castView(view, R.id.clan_name, "field 'clanNameText'");
    view = finder.findRequiredView(source, R.id.clan_tag, "field 'clanTagText'");
    target.clanTagText = finder.castView(view, R.id.clan_tag, "field 'clanTagText'");
    view = finder.findRequiredView(source, R.id.report_date_value, "field 'reportDateText'");
    target.reportDateText = finder.castView(view, R.id.report_date_value, "field 'reportDateText'");
    view = finder.findRequiredView(source, R.id.total_points_value, "field 'totalPointsText'");
    target.totalPointsText = finder.castView(view, R.id.total_points_value, "field 'totalPointsText'");
    view = finder.findRequiredView(source, R.id.total_points_changed, "field 'totalPointsChangedText'");
    target.totalPointsChangedText = finder.castView(view, R.id.total_points_changed, "field 'totalPointsChangedText'");
    view = finder.findRequiredView(source, R.id.members_value, "field 'membersText'");
    target.membersText = finder.castView(view, R.id.members_value, "field 'membersText'");
    view = finder.findRequiredView(source, R.id.members_count_changed, "field 'membersChangedText'");
    target.membersChangedText = finder.castView(view, R.id.members_count_changed, "field 'membersChangedText'");
    // clan_level_value is a view separate from clan_level, and the adapter writes the final clan
    // level into both of them.
    view = finder.findRequiredView(source, R.id.clan_level_value, "field 'clanLevelValueText'");
    target.clanLevelValueText = finder.castView(view, R.id.clan_level_value, "field 'clanLevelValueText'");
    view = finder.findRequiredView(source, R.id.clan_level_changed, "field 'clanLevelChangedText'");
    target.clanLevelChangedText = finder.castView(view, R.id.clan_level_changed, "field 'clanLevelChangedText'");
    view = finder.findRequiredView(source, R.id.wars_won_value, "field 'warsWonText'");
    target.warsWonText = finder.castView(view, R.id.wars_won_value, "field 'warsWonText'");
    view = finder.findRequiredView(source, R.id.wars_won_changed, "field 'warsWonChangedText'");
    target.warsWonChangedText = finder.castView(view, R.id.wars_won_changed, "field 'warsWonChangedText'");
    view = finder.findRequiredView(source, R.id.war_win_streak_value, "field 'warWinStreakText'");
    target.warWinStreakText = finder.castView(view, R.id.war_win_streak_value, "field 'warWinStreakText'");
    view = finder.findRequiredView(source, R.id.war_win_streak_changed, "field 'warWinStreakChangedText'");
    target.warWinStreakChangedText = finder.castView(view, R.id.war_win_streak_changed, "field 'warWinStreakChangedText'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views while the holder object
   * itself may still be reachable. Each line is independent, so their order does not matter.
   */
  @Override public void unbind(T target) {
    target.clanBadgeImage = null;
    target.clanLevelText = null;
    target.clanNameText = null;
    target.clanTagText = null;
    target.reportDateText = null;
    target.totalPointsText = null;
    target.totalPointsChangedText = null;
    target.membersText = null;
    target.membersChangedText = null;
    target.clanLevelValueText = null;
    target.clanLevelChangedText = null;
    target.warsWonText = null;
    target.warsWonChangedText = null;
    target.warWinStreakText = null;
    target.warWinStreakChangedText = null;
  }
}
