/*
 * Holds a left-member row, which shows only the name and routes taps to a
 * ReportDetailsMemberLeftClickHandler built with this holder.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

/**
 * Provides a view holder for the members who have left since the last snapshot.
 */
public class ReportDetailsListAdapter$MemberLeftViewHolder extends ReportDetailsViewHolder {
    @Bind(R.id.player_name) TextView playerNameText;

    final ReportDetailsListAdapter adapter;
    /**
     * Member-list index, written by onBindViewHolder as the adapter position minus one to skip the
     * header.
     */
    int position;

    public ReportDetailsListAdapter$MemberLeftViewHolder(ReportDetailsListAdapter _adapter, View itemView) {
        super(itemView);
        adapter = _adapter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run right after super(itemView) and before the rest of the constructor
     * body, so this is already set when the constructor registers it.
     */
    private View.OnClickListener clickListener = new ReportDetailsMemberLeftClickHandler(this);
}
