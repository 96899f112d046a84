package com.sysario.clashcompanion.adapter;

import android.view.View;

/**
 * Called by ClanDetailsHeaderClickHandler when the header view is clicked.
 */
public interface OnHeaderClickListener
{
    /**
     * Event handler for header clicks.
     *
     * @param view The view that is clicked.
     */
    public void onHeaderClick(View view);
}
