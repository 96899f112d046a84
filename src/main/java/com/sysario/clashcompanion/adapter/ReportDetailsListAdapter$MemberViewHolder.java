/*
 * Holds a current-member row with views for rank, level, league, role, donations and trophies that
 * the adapter fills. Taps anywhere on the row go to a ReportDetailsMemberClickHandler built with
 * this holder.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

/**
 * Provides a view holder for the members member items.
 */
public class ReportDetailsListAdapter$MemberViewHolder extends ReportDetailsViewHolder {
    @Bind(R.id.player_position) TextView playerPositionText;
    @Bind(R.id.player_exp_level) TextView playerExpLevelText;
    @Bind(R.id.level_changed) TextView playerExpLevelChangedText;
    @Bind(R.id.player_rank_changed) TextView playerRankChangedText;
    @Bind(R.id.player_rank_unchanged) ImageView playerRankUnchangedImage;
    @Bind(R.id.league_badge) ImageView leagueBadgeImage;
    @Bind(R.id.player_name) TextView playerNameText;
    @Bind(R.id.player_role) TextView playerRoleText;
    @Bind(R.id.troops_donated_value) TextView troopsDonatedText;
    @Bind(R.id.troops_received_value) TextView troopsReceivedText;
    @Bind(R.id.trophy_count) TextView trophyCountText;
    @Bind(R.id.trophy_count_changed) TextView trophyCountChangedText;

    final ReportDetailsListAdapter adapter;
    /**
     * Index into the report's member list, set on every bind to the adapter position minus one.
     * For the first member row, at adapter position 1, it is 0.
     */
    int position;

    public ReportDetailsListAdapter$MemberViewHolder(ReportDetailsListAdapter _adapter, View itemView) {
        super(itemView);
        adapter = _adapter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * This is initialized before the constructor body runs, so it is non-null when registered on
     * itemView.
     */
    private View.OnClickListener clickListener = new ReportDetailsMemberClickHandler(this);
}
