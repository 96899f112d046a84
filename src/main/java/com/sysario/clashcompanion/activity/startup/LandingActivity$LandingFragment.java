/*
 * Landing screen with five buttons: four start the leaderboards, clan search, reports and settings
 * activities through their intent factories, and the fifth opens the app's store listing. Handlers
 * are attached when onCreateView binds the inflated layout, and each is matched to its button by
 * the id in its @OnClick annotation.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.clan.SearchClansActivity;
import com.sysario.clashcompanion.activity.leaderboard.LeaderboardPagingActivity;
import com.sysario.clashcompanion.activity.report.ViewReportsActivity;
import com.sysario.clashcompanion.activity.settings.SettingsActivity;
import com.sysario.clashcompanion.util.AppLogger;

public class LandingActivity$LandingFragment extends Fragment {

  public static LandingActivity$LandingFragment newInstance() {
    return new LandingActivity$LandingFragment();
  }

  /**
   * default constructor required
   */
  public LandingActivity$LandingFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.logInfo(LandingActivity.TAG, "onCreateView called");

    View rootView = getActivity().getLayoutInflater().inflate(R.layout.landing_layout, container, false);
    // Attaches the @OnClick handlers; views inflated without this call would not respond to taps.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(LandingActivity.TAG, "onDestroyView called");
  }

  /**
   * ButterKnife needs the annotated handlers to be non-private.
   */
  @OnClick(R.id.view_leaderboards)
  public void viewLeaderboardsListener() {
    startActivity(LeaderboardPagingActivity.createIntent(getActivity()));
  }

  @OnClick(R.id.search_clans)
  public void searchClansListener() {
    startActivity(SearchClansActivity.newIntent(getActivity()));
  }

  @OnClick(R.id.view_reports)
  public void viewReportsListener() {
    startActivity(ViewReportsActivity.createIntent(getActivity()));
  }

  @OnClick(R.id.view_settings)
  public void viewSettingsListener() {
    startActivity(SettingsActivity.newIntent(getActivity()));
  }

  // opens the app's store page so the user can leave a review
  @OnClick(R.id.review_text)
  public void reviewTextListener() {
    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      AppLogger.logInfo(LandingActivity.TAG, "no store app to open the review link");
    }
  }
}
