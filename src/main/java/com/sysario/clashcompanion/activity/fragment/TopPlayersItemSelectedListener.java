/*
 * Once the user has touched the location spinner, a selection does the following in order: it
 * records the position, resets the request state, tracks the choice, empties the player list and
 * starts a fetch for the chosen location's id.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;

/**
 * Reloads the top players list for the location picked in the fragment's spinner. It works by
 * writing the fragment's fields directly.
 */
class TopPlayersItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final TopPlayersFragment fragment;

    TopPlayersItemSelectedListener(TopPlayersFragment topPlayersFragment) {
        fragment = topPlayersFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A spinner also reports a selection when it is first laid out. The touched flag stops
        // that selection from starting a fetch.
        if (fragment.locationSpinnerTouched) {
            // Stored before the fetch starts, so the field matches the spinner even if the request
            // later fails.
            fragment.selectedLocationPosition = position;
            // Cleared for the new fetch, so a completed state from the previous location does not
            // carry over.
            fragment.requestComplete = false;

            // The position indexes locationAdapter, so that adapter must hold the same entries the
            // spinner shows.
            Location location = fragment.locationAdapter.getItem(position);

            AnalyticsTracker.trackTopPlayers(location.getName());

            // Clearing before the fetch keeps players from the previous location out of the new
            // list.
            fragment.playerAdapter.clear();

            // The numeric id is passed as a decimal string; for example, id 12 becomes "12".
            TopPlayersFragment.startPlayersRequest(fragment, Integer.toString(location.getId()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
