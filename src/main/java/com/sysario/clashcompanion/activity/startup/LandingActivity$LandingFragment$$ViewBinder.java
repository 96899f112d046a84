/*
 * Finds the five landing buttons by id and gives each its own click listener built from this
 * binder and the fragment; nothing is stored on the fragment, so unbind has nothing to clear. A
 * missing id raises an error naming the handler method given in the quoted string.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class LandingActivity$LandingFragment$$ViewBinder<T extends LandingActivity$LandingFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // The same local is reused for each lookup; only the listener set on each view is kept.
    View view;
    view = finder.findRequiredView(source, R.id.view_leaderboards, "method 'viewLeaderboardsListener'");
    view.setOnClickListener(new LandingLeaderboardsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_clans, "method 'searchClansListener'");
    view.setOnClickListener(new LandingSearchClansClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_reports, "method 'viewReportsListener'");
    view.setOnClickListener(new LandingReportsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_settings, "method 'viewSettingsListener'");
    view.setOnClickListener(new LandingSettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.review_text, "method 'reviewTextListener'");
    view.setOnClickListener(new LandingReviewTextClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
