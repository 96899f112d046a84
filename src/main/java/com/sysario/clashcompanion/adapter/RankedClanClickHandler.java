/*
 * Relays a ranked clan row click to the adapter's clickListener along with the holder's position.
 * If clickListener is null, the click is ignored.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class RankedClanClickHandler implements View.OnClickListener
{
    final RankedClanListAdapter.ViewHolder holder;

    RankedClanClickHandler(RankedClanListAdapter.ViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if(holder.adapter.clickListener != null)
            holder.adapter.clickListener.onItemClick(view, holder.position);
    }
}
