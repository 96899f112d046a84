/*
 * Holds the row for a member who is present now but was absent before, with views for the list
 * position, name and trophy count that the adapter fills. Unlike the plain member and left-member
 * rows, it registers no click listener.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

/**
 * Provides a view holder for the members who have joined since the last snapshot.
 */
public class ReportDetailsListAdapter$MemberJoinedViewHolder extends ReportDetailsViewHolder {
    @Bind(R.id.player_position) TextView playerPositionText;
    @Bind(R.id.player_name) TextView playerNameText;
    @Bind(R.id.trophy_count) TextView trophyCountText;

    final ReportDetailsListAdapter adapter;

    public ReportDetailsListAdapter$MemberJoinedViewHolder(ReportDetailsListAdapter _adapter, View itemView) {
        super(itemView);
        adapter = _adapter;
        ButterKnife.bind(this, itemView);
    }
}
