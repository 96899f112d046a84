/*
 * Forwards a click on a daily-report row to the adapter's listener with the holder's stored
 * position. The click does nothing while no listener is set.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class ClanDailyReportsClickHandler implements View.OnClickListener
{
    final ClanDailyReportsListAdapter$ViewHolder holder;

    ClanDailyReportsClickHandler(ClanDailyReportsListAdapter$ViewHolder holder)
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
