/*
 * Runs the onboarding slides. The pager gets an adapter, a page transformer and a page-change
 * listener, each built from this activity or its fragment manager, and a circle indicator is tied
 * to the pager. Fonts come from the Calligraphy context wrapper set up in attachBaseContext.
 * Activity results go to one adapter page.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.util.AppLogger;
import com.viewpagerindicator.CirclePageIndicator;

public class OnboardingActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // Clears the activities above an existing onboarding activity in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    static final String TAG = OnboardingActivity.class.getName();

    private OnboardingPagerAdapter pagerAdapter;
    @Bind(R.id.startup_pager)
    ViewPager pager;
    @Bind(R.id.startup_indicator)
    CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");

        setContentView(R.layout.view_pager_startup);

        // Must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.bind(this);

        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(false, new OnboardingPageTransformer(this));
        pager.addOnPageChangeListener(new OnboardingPageChangeListener(this));

        // Set after the adapter is attached. setSnap(true) moves the highlighted circle only when
        // a page is selected, not during a swipe.
        indicator.setViewPager(pager);
        indicator.setSnap(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the adapter page at index 6, the seventh page counting from zero.
        // getItem(6) must return a fragment, or this call fails.
        if (pagerAdapter != null) {
            pagerAdapter.getItem(6).onActivityResult(requestCode, resultCode, data);
        }
    }
}
