/*
 * Looks up the two text views of a daily report row and stores them on the holder, then clears
 * them on unbind. Both lookups are required, so a row layout missing either id fails at bind time
 * with an error naming the field.
 */
package com.sysario.clashcompanion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;

public class ClanDailyReportsListAdapter$ViewHolder$$ViewBinder<T extends ClanDailyReportsListAdapter$ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source,
                R.id.report_date,
                "field 'reportDateText'");
        target.reportDateText = finder.castView(view, R.id.report_date, "field 'reportDateText'");

        view = finder.findRequiredView(source,
                R.id.report_read_status,
                "field 'reportReadStatusText'");
        target.reportReadStatusText = finder.castView(view, R.id.report_read_status, "field 'reportReadStatusText'");
    }

    @Override
    public void unbind(T target)
    {
        // Dropping both references lets the row views be released once the holder is unbound.
        target.reportDateText = null;
        target.reportReadStatusText = null;
    }
}
