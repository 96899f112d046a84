/*
 * Supplies the seven onboarding pages to a ViewPager: six startup page fragments, then the login
 * fragment. The pages are created up front and kept in an array that getItem reads by position.
 */
package com.sysario.clashcompanion.activity.startup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = new Fragment[7];
    /**
     * Must equal the array length and agree with the page numbers OnboardingPageChangeListener
     * handles; a larger value would make getItem index past the array.
     */
    private int fragmentCount = 7;

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments[0] = new OnboardingActivity$StartupPage1Fragment();
        fragments[1] = new OnboardingActivity$StartupPage2Fragment();
        fragments[2] = new OnboardingActivity$StartupPage3Fragment();
        fragments[3] = new OnboardingActivity$StartupPage4Fragment();
        fragments[4] = new OnboardingActivity$StartupPage5Fragment();
        fragments[5] = new OnboardingActivity$StartupPage6Fragment();
        fragments[6] = new LoginActivity$LoginFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment frag =  (Fragment)super.instantiateItem(container, position);
        // FragmentPagerAdapter returns a fragment the FragmentManager already holds, as after the
        // activity is recreated, so storing it keeps the array pointing at the page actually
        // shown.
        fragments[position] = frag;
        return frag;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragmentCount;
    }
}
