/*
 * Supplies a fixed set of two or three fragments and their tab titles to a
 * FragmentStatePagerAdapter. The page count is the fragment array's length, so titles needs at
 * least that many entries or getPageTitle throws. The array starts with the constructor's
 * fragments. The base class asks getItem for a page only when it holds no fragment for that page,
 * and instantiateItem then keeps the instance actually used.
 */
package com.sysario.clashcompanion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter
{
    private CharSequence[] titles;
    private Fragment[] fragments;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, CharSequence[] titles, Fragment first, Fragment second)
    {
        super(fragmentManager);

        this.titles = titles;

        fragments = new Fragment[2];

        fragments[0] = first;
        fragments[1] = second;
    }

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, CharSequence[] titles, Fragment first, Fragment second, Fragment third)
    {
        super(fragmentManager);

        fragments = new Fragment[3];

        this.titles = titles;

        fragments[0] = first;
        fragments[1] = second;
        fragments[2] = third;
    }

    /**
     * We override this method to ensure we save the fragments that are initialized.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Replaces the stored fragment with the one super.instantiateItem returns, so
        // getItem(position) hands back that instance afterwards.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;

        return fragment;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Before a page is instantiated this is the constructor's fragment; afterwards it is
        // whatever instantiateItem stored.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    @Override
    public int getCount()
    {
        return fragments.length;
    }
}
