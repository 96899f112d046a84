package com.sysario.clashcompanion.adapter;

import android.view.View;

/**
 * Receives row clicks from ClanDailyReportsClickHandler with the stored row position.
 */
public interface ClanDailyReportsClickListener
{
    /**
     * Event handler for single row events on this adapter.
     *
     * @param view The view that is clicked.
     * @param position The row position in the adapter.
     */
    public void onItemClick(View view, int position);
}
