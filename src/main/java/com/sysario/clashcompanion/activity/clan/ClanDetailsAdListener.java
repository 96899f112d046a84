package com.sysario.clashcompanion.activity.clan;

import com.google.android.gms.ads.AdListener;
import com.sysario.clashcompanion.tracking.AdmobsTracker;

/**
 * Listens to the ad shown from the clan details screen. When the ad closes, it loads a fresh ad
 * and then opens the new report screen.
 */
class ClanDetailsAdListener extends AdListener {
  final ClanDetailsActivity$ClanDetailsFragment fragment;

  ClanDetailsAdListener(ClanDetailsActivity$ClanDetailsFragment fragment) {
    this.fragment = fragment;
  }

  // Preloads the next ad once this one is closed.
  @Override
  public void onAdClosed() {
    AdmobsTracker.getInstance(fragment.getActivity()).loadNewReportAd();
    fragment.openNewReport();
  }
}
