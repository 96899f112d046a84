/*
 * Holds the clan header card: it binds the badge, name, level, points and detail value views,
 * keeps a reference to its adapter, and sends taps on the schedule button to a click handler made
 * from this holder. The adapter fills the views in onBindViewHolder.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sysario.clashcompanion.R;

public class ClanDetailsListAdapter$HeaderViewHolder extends CardViewHolder {
    @Bind(R.id.clan_badge) ImageView clanBadgeImage;
    @Bind(R.id.clan_level) TextView clanLevelText;
    @Bind(R.id.clan_name) TextView clanNameText;
    @Bind(R.id.total_points) TextView clanTotalPointsText;
    @Bind(R.id.fab) FloatingActionButton scheduleButton;

    @Bind(R.id.description_value) TextView descriptionText;

    @Bind(R.id.wars_won_value) TextView warsWonText;
    @Bind(R.id.war_win_streak_value) TextView warWinStreakText;

    @Bind(R.id.members_value) TextView membersText;
    @Bind(R.id.required_trophies_value) TextView requiredTrophiesText;
    @Bind(R.id.type_value) TextView typeText;
    @Bind(R.id.war_frequency_value) TextView warFrequencyText;

    @Bind(R.id.clan_tag_value) TextView clanTagText;

    final ClanDetailsListAdapter adapter;
    /**
     * Built as a field initializer, which runs after super but before the rest of the constructor
     * body, so the handler gets this holder before adapter and the views are assigned.
     */
    private View.OnClickListener clickListener = new ClanDetailsHeaderClickHandler(this);

    public ClanDetailsListAdapter$HeaderViewHolder(ClanDetailsListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
        scheduleButton.setOnClickListener(clickListener);
    }
}
