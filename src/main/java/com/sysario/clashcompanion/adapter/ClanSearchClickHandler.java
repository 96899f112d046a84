/*
 * Relays a clan search row click to the adapter's listener with the holder's stored position. The
 * click is ignored if no listener has been set.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class ClanSearchClickHandler implements View.OnClickListener
{
    final ClanSearchListAdapter.ViewHolder holder;

    ClanSearchClickHandler(ClanSearchListAdapter.ViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if(holder.adapter.listener != null)
            holder.adapter.listener.onItemClick(view, holder.position);
    }
}
