/*
 * bind looks up the onboarding pager and its circle indicator by id and stores them on the
 * activity. unbind sets both fields back to null.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class OnboardingActivity$$ViewBinder<T extends OnboardingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startup_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.startup_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.startup_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.startup_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
