package com.sysario.clashcompanion.activity.startup;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cross-fades onboarding pages by fading each page linearly with its distance from centre. For
 * example, position -0.25 gives alpha 0.75 and position 0.5 gives 0.5.
 */
public class OnboardingPageTransformer implements ViewPager.PageTransformer {
  final OnboardingActivity activity;

  public OnboardingPageTransformer(OnboardingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void transformPage(View view, float position) {
    // setAlpha exists only from Honeycomb, so older devices get plain sliding.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]

            view.setAlpha(1 + position);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);

        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }

  }
}
