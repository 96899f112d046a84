/*
 * Minimal RecyclerView holder that stores only the row view passed to it.
 */
package com.sysario.clashcompanion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder: callers reach the row only through itemView.
 */
public class ReportDetailsViewHolder extends RecyclerView.ViewHolder
{
    /** View holder has no members; simply inheirits basic fuctionality of the library. **/
    public ReportDetailsViewHolder(View itemView)
    {
        // RecyclerView.ViewHolder rejects a null itemView, so callers must pass an inflated row.
        super(itemView);
    }
}
