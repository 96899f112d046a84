package com.sysario.clashcompanion.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.leaderboard.LeaderboardPagingActivity;
import com.sysario.clashcompanion.adapter.LocationArrayAdapter;
import com.sysario.clashcompanion.adapter.RankedPlayerListAdapter;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.comparator.LocationNameComparator;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.player.RankedPlayer;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.TopPlayersRequest;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Leaderboard screen of top players for one location, fetched in a single request with no paging;
 * the United States entry is the default.
 */
public class TopPlayersFragment extends BaseFragment {

    // logging vars
    private static final String TAG = TopPlayersFragment.class.getName();

    // fragment instance vars: ui widgets
    @Bind(R.id.location_spinner)      Spinner locationSpinner;
    @Bind(R.id.list)                  RecyclerView listView;
    @Bind(R.id.list_empty)            TextView listEmptyText;
    @Bind(R.id.progress_bar_layout)   RelativeLayout progressBar;
    LocationArrayAdapter locationAdapter;
    RankedPlayerListAdapter playerAdapter;

    // box the view state data
    private ArrayList<Location> locations;
    private ArrayList<RankedPlayer> players;
    int selectedLocationPosition;
    boolean locationSpinnerTouched = false;
    /**
     * Set only by a successful response and saved with the players, so a restore after a failure
     * requests again.
     */
    boolean requestComplete;

    // hosting activity
    private LeaderboardPagingActivity leaderboardActivity;

    // lets the location listener start a request for the selected location
    static void startPlayersRequest(TopPlayersFragment fragment, String location) {
        // fetchPlayers is private; this static helper lets other classes in the package start a
        // request.
        fragment.fetchPlayers(location);
    }

    // fragment static constructor pattern
    public static TopPlayersFragment newInstance() {
        return new TopPlayersFragment();
    }

    // save reference to the activity that contains this fragment
    @Override
    public void onAttach( Context context ) {
        super.onAttach(context);
        // The cast allows only a LeaderboardPagingActivity host; any other context throws
        // ClassCastException here.
        leaderboardActivity = (LeaderboardPagingActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; updatePlayerList replaces its contents, not the
        // adapter.
        playerAdapter = new RankedPlayerListAdapter(getActivity(), new ArrayList<RankedPlayer>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(TAG, "onCreateView called");

        // inflate our UI using the standard view of the leaderboards fragment
        View v = getActivity().getLayoutInflater().inflate(R.layout.leaderboards_fragment, container, false);
        // Must run before updatePlayerList on the restore path, which uses listView and
        // listEmptyText.
        ButterKnife.bind(this, v);

        // use the saved instance state to bring back the previous screen state
        if ( savedInstanceState != null ) {

            // extract the parcelable data
            players = savedInstanceState.getParcelableArrayList("topPlayers");
            locations = savedInstanceState.getParcelableArrayList("locations");
            selectedLocationPosition = savedInstanceState.getInt("locationPosition", 0);
            requestComplete = savedInstanceState.getBoolean("requestComplete");

            // display the correct data from the saved screen state
            if ( !requestComplete ) {

                // fire off the network request for the saved location, which the spinner shows again
                this.fetchPlayers(Integer.toString(locations.get(selectedLocationPosition).getId()));

            }
            else {

                // update the adapter and finish refreshing our UI
                this.updatePlayerList();
            }

        }

        // instance state data has not been saved, present a new screen to user
        else {
            // Must run before setupLocationSpinner, which needs the locations filled here.
            this.fetchDefaultLocation();
        }

        // complete the start up UI methods that must always happen
        this.setupLocationSpinner();
        LinearLayoutManager llm = new LinearLayoutManager( getActivity() );
        listView.setLayoutManager(llm);
        listView.setAdapter(playerAdapter);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending "topPlayers" requests are canceled; onCreateView requests again on restore if
        // requestComplete is false.
        AppLogger.logInfo(TAG, "onDestroyView called");

        // cancel any outstanding network calls
        RequestManager.getInstance().cancelRequests("topPlayers");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the instance state for later screen rotations or parking/leaving the lifecycle
        outState.putParcelableArrayList("topPlayers", players);
        outState.putParcelableArrayList("locations", locations);
        outState.putInt("locationPosition", selectedLocationPosition);
        // A false value makes the restored fragment request the default location again.
        outState.putBoolean("requestComplete", requestComplete);

    }

    // respond to responses from the requests we make
    @Subscribe
    public void onHttpResponseReceived(HttpResponseEvent responseEvent) {
        // The activity id check skips other activities' events; the request type check skips this
        // activity's other requests.
        if ( getActivityId() == responseEvent.getActivityId() ) {
            if ( "topPlayers".equals(responseEvent.getRequestType())) {

                // request has returned, update accordingly
                progressBar.setVisibility(View.GONE);
                requestComplete = true;

                // Assumes the data is a RankedPlayer array; anything else throws
                // ClassCastException.
                RankedPlayer[] playerArray = (RankedPlayer[]) responseEvent.getData();
                // Replaces the previous players rather than appending, one list per location.
                players = new ArrayList<RankedPlayer>(Arrays.asList(playerArray));

                // update adapter with top player data and refresh the UI
                updatePlayerList();
            }

        }
        else {
            AppLogger.logInfo(TAG, "unknown request type: " + responseEvent.getRequestType());
            // this is not the request we are looking for
        }

    }

    // respond to failed requests we make
    @Subscribe
    public void onHttpResponseReceived(HttpFailureEvent failureEvent) {
        if ( getActivityId() == failureEvent.getActivityId() ) {
            if ( "topPlayers".equals(failureEvent.getRequestType()) ) {

                // this request failed
                progressBar.setVisibility(View.GONE);

                // refresh the player list display
                players = new ArrayList<RankedPlayer>();
                // An empty list makes updatePlayerList show the empty message; requestComplete
                // stays false.
                updatePlayerList();
            }
        }
        else {
            AppLogger.logInfo(TAG, "unknown request type: " + failureEvent.getRequestType());
            // this is not the same activity that made this request
        }

    }

    // build the location list with the default location first and request its players
    private void fetchDefaultLocation() {

        // get the list of locations we may choose from
        ArrayList<Location> locationsCopy = ReportFormatter.filterCountries( ((ApplicationSingleton) getActivity().getApplication()).getLocations());

        // sort the locations by name
        Collections.sort(locationsCopy, new LocationNameComparator());

        // extract united states location to use as our default
        Location unitedStatesLocation = ReportFormatter.findUnitedStatesLocation(getActivity());
        // Added after sorting so the United States entry stays at position 0, the default
        // selection.
        locationsCopy.add(0, unitedStatesLocation);

        // keep the location list for the spinner
        locations = locationsCopy;

        // fetch player data to populate the View
        fetchPlayers(Integer.toString(unitedStatesLocation.getId()));
    }

    private void setupLocationSpinner() {

        // Create a new array adapter to set location in spinner
        locationAdapter = new LocationArrayAdapter(getActivity(), locations);

        // Apply the adapter to the spinner
        locationSpinner.setAdapter(locationAdapter);
        // Restores the saved selection, or 0 when none was saved.
        locationSpinner.setSelection(selectedLocationPosition);

        locationSpinner.setOnTouchListener(new TopPlayersTouchListener(this));

        // respond to changes to the Location Spinner
        locationSpinner.setOnItemSelectedListener(new TopPlayersItemSelectedListener(this));
    }

    private void updatePlayerList() {
        // Null occurs when a restore finds no saved list; it shows the same empty message as zero
        // players.
        if (players != null && players.size() > 0) {
            listEmptyText.setVisibility(View.GONE);

            // update the adapter with the data we received
            playerAdapter.setPlayers(players);
            listView.scrollToPosition(0);
        }
        else {
            // present the empty results to the user
            playerAdapter.setPlayers(new ArrayList<RankedPlayer>());
            // The adapter was cleared above so rows from an earlier location don't stay under the
            // empty message.
            listEmptyText.setText(getString(R.string.view_players_empty));
            listEmptyText.setVisibility(View.VISIBLE);
        }

        // tell the adapter that we received new data and need the screen refreshed
        playerAdapter.notifyDataSetChanged();
    }

    // fetch the top players and display them to the user
    private void fetchPlayers(String location) {
        // execute the request, the response/failure events will handle the data for this request
        progressBar.setVisibility(View.VISIBLE);
        // The outcome arrives as events handled by the two onHttpResponseReceived methods.
        new TopPlayersRequest(this.getActivity(), this.getActivityId(), location );
    }

}
