package com.sysario.clashcompanion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.av;
import android.view.ViewGroup;

/**
 * Serves a fixed set of two or three fragments; titles needs at least one entry per fragment.
 */
public class TabFragmentPagerAdapter extends av
{
    private CharSequence[] titles;
    private Fragment[] fragments;

    public TabFragmentPagerAdapter(ai fragmentManager, CharSequence[] titles, Fragment first, Fragment second)
    {
        super(fragmentManager);

        this.titles = titles;

        fragments = new Fragment[2];

        fragments[0] = first;
        fragments[1] = second;
    }

    public TabFragmentPagerAdapter(ai fragmentManager, CharSequence[] titles, Fragment first, Fragment second, Fragment third)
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
    public Object a(ViewGroup container, int position)
    {
        // Replaces the stored fragment with the one super.a returns, so a(position) hands back
        // that instance afterwards.
        Fragment fragment = (Fragment) super.a(container, position);
        fragments[position] = fragment;

        return fragment;
    }

    @Override
    public Fragment a(int position)
    {
        return fragments[position];
    }

    @Override
    public CharSequence c(int position)
    {
        // Indexes titles directly, so a shorter titles array fails for later positions.
        return titles[position];
    }

    @Override
    public int b()
    {
        // Fixed by the constructor used: 2 or 3.
        return fragments.length;
    }
}
