/*
 * Shows a list of report diffs as one row per entry, with the end date formatted and an unread
 * marker shown only for reports not yet read. The list is kept by reference, so getItemCount and
 * getReport always read its current contents by index.
 */
package com.sysario.clashcompanion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.util.AppUtils;

import java.util.List;

public class ClanDailyReportsListAdapter extends RecyclerView.Adapter<ClanDailyReportsListAdapter$ViewHolder> {
    private List<ReportDiff> reports;
    ClanDailyReportsClickListener listener;

    public ClanDailyReportsListAdapter(List<ReportDiff> reports) {
        this.reports = reports;
    }

    @Override
    public ClanDailyReportsListAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clan_report_list_item, parent, false);
        return new ClanDailyReportsListAdapter$ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ClanDailyReportsListAdapter$ViewHolder holder, int position) {
        ReportDiff report = getReport(position);

        // Recorded on every bind because holders are reused for different positions, so a value
        // from an earlier bind would be stale.
        holder.position = position;

        holder.reportDateText.setText(AppUtils.formatDate(report.getEndDate()));

        // Both branches set visibility because a reused holder may still carry the marker state of
        // the last report it showed.
        if (report.isWasRead()) {
            holder.reportReadStatusText.setVisibility(View.GONE);
        } else {
            holder.reportReadStatusText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public ReportDiff getReport(int position) {
        return reports.get(position);
    }

    public void setListener(ClanDailyReportsClickListener listener) {
        this.listener = listener;
    }
}
