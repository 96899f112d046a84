package com.sysario.clashcompanion.activity.fragment;

import com.sysario.clashcompanion.tracking.AdmobsTracker;

/**
 * Ad callback for ClanDailyReportsFragment; onAdClosed() loads the next report ad, then opens the report.
 */
class ClanDailyReportsAdListener extends com.google.android.gms.ads.AdListener {
    final ClanDailyReportsFragment fragment;

    ClanDailyReportsAdListener(final ClanDailyReportsFragment fragment) {
        super();
        this.fragment = fragment;
    }


    // load the next report ad, then open the report
    @Override
    public void onAdClosed() {
        AdmobsTracker.getInstance(fragment.getActivity()).loadViewReportAd();
        fragment.openReport();
    }

}
