/*
 * Holds the header row of the report list: the clan badge, name, tag and level, plus a value view
 * and a change view for each clan total. The constructor stores the owning adapter and lets
 * ButterKnife fill every annotated field from the row view. ReportDetailsListAdapter's
 * onBindViewHolder then writes into those fields.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ReportDetailsListAdapter$HeaderViewHolder extends ReportDetailsViewHolder {
    @Bind(R.id.clan_badge) ImageView clanBadgeImage;
    @Bind(R.id.clan_level) TextView clanLevelText;
    @Bind(R.id.clan_name) TextView clanNameText;
    @Bind(R.id.clan_tag) TextView clanTagText;
    @Bind(R.id.report_date_value) TextView reportDateText;
    @Bind(R.id.total_points_value) TextView totalPointsText;
    @Bind(R.id.total_points_changed) TextView totalPointsChangedText;
    @Bind(R.id.members_value) TextView membersText;
    @Bind(R.id.members_count_changed) TextView membersChangedText;
    @Bind(R.id.clan_level_value) TextView clanLevelValueText;
    @Bind(R.id.clan_level_changed) TextView clanLevelChangedText;
    @Bind(R.id.wars_won_value) TextView warsWonText;
    @Bind(R.id.wars_won_changed) TextView warsWonChangedText;
    @Bind(R.id.war_win_streak_value) TextView warWinStreakText;
    @Bind(R.id.war_win_streak_changed) TextView warWinStreakChangedText;

    final ReportDetailsListAdapter adapter;

    public ReportDetailsListAdapter$HeaderViewHolder(ReportDetailsListAdapter _adapter, View itemView) {
        super(itemView);
        adapter = _adapter;
        // Binding runs after super(itemView), so every field is filled by the time the constructor
        // returns and the adapter can bind this holder.
        ButterKnife.bind(this, itemView);
    }
}
