package com.sysario.clashcompanion.adapter;

import android.view.View;

/**
 * Set through ReportsListAdapter.setListener; gets the position last bound to the clicked row.
 */
public interface ReportsClickListener
{
    /**
     * Event handler for single row events on this adapter.
     *
     * @param view The view that is clicked.
     * @param position The row position in the adapter.
     */
    public void onItemClick(View view, int position);
}
