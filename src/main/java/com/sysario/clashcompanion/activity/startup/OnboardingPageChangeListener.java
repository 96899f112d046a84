/*
 * Keeps the onboarding activity's page indicator in step with the ViewPager: pages 0 to 5 show it,
 * and page 6 hides it. Scroll progress and scroll state changes are ignored.
 */
package com.sysario.clashcompanion.activity.startup;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sysario.clashcompanion.util.AppLogger;

class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener {
  final OnboardingActivity activity;

  OnboardingPageChangeListener(OnboardingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int pos) {
    AppLogger.logInfo(OnboardingActivity.TAG, "onPageSelected at position: " + pos);

    // A position outside 0 to 6 matches no case and leaves the indicator as it was, so a page
    // count change in the adapter needs a matching change here.
    switch (pos) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            activity.indicator.setVisibility(View.VISIBLE);
            break;
        case 6:
            //the last page is the login page, which has no indicator
            activity.indicator.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
