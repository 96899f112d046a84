/*
 * Relays a click on a MemberLeftViewHolder row of the report details list to the adapter's
 * listener with the holder's position. The null check skips it while unset.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class ReportDetailsMemberLeftClickHandler implements View.OnClickListener
{
    final ReportDetailsListAdapter$MemberLeftViewHolder holder;

    ReportDetailsMemberLeftClickHandler(ReportDetailsListAdapter$MemberLeftViewHolder holder)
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
