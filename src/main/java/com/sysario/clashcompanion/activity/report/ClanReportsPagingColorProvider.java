/*
 * Gives the clan reports pager one tab indicator color, landing_blue, for every position. The
 * color is resolved with the owning fragment's activity as context, so it only works while the
 * fragment is attached.
 */
package com.sysario.clashcompanion.activity.report;

import android.support.v4.content.ContextCompat;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.widgets.TabColorizer;

class ClanReportsPagingColorProvider implements TabColorizer {

    final ClanReportsPagingActivity$ClanReportsPagingFragment fragment;

    ClanReportsPagingColorProvider(ClanReportsPagingActivity$ClanReportsPagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return ContextCompat.getColor(fragment.getActivity(), R.color.landing_blue);
    }
}
