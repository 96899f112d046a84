/*
 * Holds one row of the daily report list: it binds its text views, keeps its adapter and last
 * bound position, and sends clicks on the whole row to a handler built around this holder.
 */
package com.sysario.clashcompanion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanDailyReportsListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.report_date) TextView reportDateText;
    @Bind(R.id.report_read_status) TextView reportReadStatusText;
    /**
     * Set by the adapter on every bind.
     */
    int position;
    final ClanDailyReportsListAdapter adapter;
    private View.OnClickListener clickListener = new ClanDailyReportsClickHandler(this);

    public ClanDailyReportsListAdapter$ViewHolder(ClanDailyReportsListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
        v.setOnClickListener(clickListener);
    }
}
