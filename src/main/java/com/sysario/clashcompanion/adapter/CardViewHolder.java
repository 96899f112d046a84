package com.sysario.clashcompanion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder: callers reach the row only through itemView.
 */
public class CardViewHolder extends RecyclerView.ViewHolder
{
    /** View holder has no members; simply inheirits basic fuctionality of the library. */
    public CardViewHolder(View itemView)
    {
        super(itemView);
    }
}
