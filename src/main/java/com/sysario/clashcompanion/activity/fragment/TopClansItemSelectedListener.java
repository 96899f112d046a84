package com.sysario.clashcompanion.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;

class TopClansItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TopClansFragment fragment;

    TopClansItemSelectedListener(final TopClansFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reacts only after a touch, so the selection restored during setup does not refetch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // only respond to user interaction
        if( fragment.locationSpinnerTouched ) {

            // reset the user back to the first page of data
            fragment.selectedLocationPosition = position;
            // Paging state resets so the scroll listener waits for the new location's first page.
            fragment.requestComplete = false;
            fragment.previousTotalItemCount = 0;
            fragment.loading = true;

            // user has selected a new location, refresh screen
            Location selectedLocation = fragment.locationAdapter.getItem(position);

            // track the selection
            AnalyticsTracker.trackTopClans( selectedLocation.getName() );

            // Cleared before the request so the new first page isn't appended after the old
            // location's clans.
            fragment.clanAdapter.clear();
            fragment.fetchClans(Integer.toString(selectedLocation.getId()), 0, false);

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
