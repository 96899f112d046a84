/*
 * Displays a list of clan reports in a RecyclerView. Each row is inflated from report_list_item
 * and filled from the ClanReport at its position. The holder keeps that position so a row click
 * can reach the listener set through setListener. The list is held by reference, not copied.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.model.report.ClanReport;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReportsListAdapter extends RecyclerView.Adapter<ReportsListAdapter$ViewHolder>
{
    private Context context;
    private ArrayList<ClanReport> reports;
    /**
     * Package-private so the click handlers can read it; while it is null, row clicks do nothing.
     */
    ReportsClickListener listener;

    public ReportsListAdapter(Context context, ArrayList<ClanReport> reports)
    {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public ReportsListAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype)
    {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_list_item, parent, false);
        return new ReportsListAdapter$ViewHolder(this, v);
    }

    // Replace the contents of a view (invoked by the layout
    // manager)
    @Override
    public void onBindViewHolder(ReportsListAdapter$ViewHolder holder, int position)
    {
        ClanReport report = getReport(position);

        // Stored on every bind so a recycled holder reports its current row, not an earlier one.
        holder.position = position;
        Picasso.with(context)
                .load(report.getBadgeUrls().getSmall())
                .into(holder.clanBadgeImage);
        holder.clanLevelText.setText(Integer.toString(report.getClanLevel()));
        holder.clanNameText.setText(report.getClanName());
        holder.clanTagText.setText(report.getClanTag());

        // Unread reports show the status text; read ones hide it with GONE, freeing its space.
        if (report.isHasRead())
            holder.reportReadStatusText.setVisibility(View.GONE);
        else holder.reportReadStatusText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return reports.size();
    }

    public ClanReport getReport(int position)
    {
        return reports.get(position);
    }

    /**
     * Swaps the reference without notifying the RecyclerView, so the shown rows change only once
     * it is notified.
     */
    public void setReports(ArrayList<ClanReport> reports)
    {
        this.reports = reports;
    }

    public void setListener(ReportsClickListener listener)
    {
        this.listener = listener;
    }
}
