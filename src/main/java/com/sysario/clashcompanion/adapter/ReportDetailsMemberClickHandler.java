/*
 * Relays a click on a member row of the report details list to the adapter's listener with the
 * holder's position. The click is skipped when no listener exists.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

class ReportDetailsMemberClickHandler implements View.OnClickListener
{
    final ReportDetailsListAdapter$MemberViewHolder holder;

    ReportDetailsMemberClickHandler(ReportDetailsListAdapter$MemberViewHolder holder)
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
