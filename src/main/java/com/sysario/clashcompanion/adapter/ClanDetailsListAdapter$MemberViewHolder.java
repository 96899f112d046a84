/*
 * Holds one clan member row: it binds the level, rank change, league badge, name, role, donation
 * and trophy views and keeps its adapter. Unlike the header holder, it registers no click listener
 * of its own.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanDetailsListAdapter$MemberViewHolder extends CardViewHolder {
    /**
     * Stays null when the row layout has no player_position view.
     */
    @Bind(R.id.player_position) TextView playerPositionText;
    @Bind(R.id.player_exp_level) TextView playerExpLevelText;
    @Bind(R.id.player_rank_changed) TextView playerRankChangedText;
    @Bind(R.id.player_rank_unchanged) ImageView playerRankUnchangedImage;
    @Bind(R.id.league_badge) ImageView leagueBadgeImage;
    @Bind(R.id.player_name) TextView playerNameText;
    @Bind(R.id.player_role) TextView playerRoleText;
    @Bind(R.id.troops_donated_value) TextView troopsDonatedText;
    @Bind(R.id.troops_received_value) TextView troopsReceivedText;
    @Bind(R.id.trophy_count) TextView trophyCountText;

    final ClanDetailsListAdapter adapter;

    public ClanDetailsListAdapter$MemberViewHolder(ClanDetailsListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
