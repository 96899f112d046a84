/*
 * Forwards a click on the clan details header to the adapter's listener as a header click. Clicks
 * are dropped while no listener is set.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class ClanDetailsHeaderClickHandler implements View.OnClickListener
{
    final ClanDetailsListAdapter$HeaderViewHolder holder;

    ClanDetailsHeaderClickHandler(ClanDetailsListAdapter$HeaderViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if(holder.adapter.listener != null)
            holder.adapter.listener.onHeaderClick(view);
    }
}
