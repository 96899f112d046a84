package com.sysario.clashcompanion.activity.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.sysario.clashcompanion.activity.clan.ClanDetailsActivity;
import com.sysario.clashcompanion.activity.leaderboard.LeaderboardPagingActivity;
import com.sysario.clashcompanion.adapter.RankedClanClickListener;
import com.sysario.clashcompanion.adapter.LocationArrayAdapter;
import com.sysario.clashcompanion.adapter.RankedClanListAdapter;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.RankedClan;
import com.sysario.clashcompanion.model.comparator.LocationNameComparator;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.TopClansRequest;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Leaderboard screen of top clans for one location. Clans arrive in pages of pageSize, further
 * pages are requested while scrolling, and tapping a row opens that clan's details.
 */
public class TopClansFragment extends BaseFragment implements RankedClanClickListener {

    // logging vars
    private static final String TAG = TopClansFragment.class.getName();

    // fragment instance vars: constants
    private final int pageSize = 50;

    // fragment instance vars: ui widgets
    @Bind(R.id.location_spinner)      Spinner locationSpinner;
    @Bind(R.id.list)                  RecyclerView listView;
    @Bind(R.id.list_empty)            TextView listEmptyText;
    @Bind(R.id.progress_bar_layout)   RelativeLayout progressBar;
    LocationArrayAdapter locationAdapter;
    RankedClanListAdapter clanAdapter;
    LinearLayoutManager layoutManager;

    // box the view state data
    private ArrayList<Location> locations;
    private ArrayList<RankedClan> topClans;
    int selectedLocationPosition;
    /**
     * Set by TopClansTouchListener; until then TopClansItemSelectedListener ignores selections,
     * such as the one restored in setupLocationSpinner.
     */
    boolean locationSpinnerTouched;
    /**
     * True once a page has arrived and saved with the clans, so a recreated fragment shows them
     * instead of requesting again.
     */
    boolean requestComplete;
    /**
     * Paging state shared with TopClansScrollListener. loading starts true, so no next page is
     * requested until the list grows past previousTotalItemCount.
     */
    boolean loading = true;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    int previousTotalItemCount = 0;
    int visibleThreshold = 5;

    // hosting activity
    private LeaderboardPagingActivity leaderboardActivity;

    // fragment static constructor pattern
    public static TopClansFragment newInstance() {
        return new TopClansFragment();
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
        // Created once per fragment instance; the restore path below may replace it with one
        // holding the saved clans.
        clanAdapter = new RankedClanListAdapter(getActivity(), new ArrayList<RankedClan>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(TAG, "onCreateView called");

        // inflate our UI using the standard view of the leaderboards fragment
        View v = getActivity().getLayoutInflater().inflate(R.layout.leaderboards_fragment, container, false);
        ButterKnife.bind(this, v);

        // use the saved instance state to bring back the previous screen state
        if ( savedInstanceState != null ) {

            // extract the parcelable data
            topClans = savedInstanceState.getParcelableArrayList("topClans");
            locations = savedInstanceState.getParcelableArrayList("locations");
            selectedLocationPosition = savedInstanceState.getInt("locationPosition", 0);
            requestComplete = savedInstanceState.getBoolean("requestComplete");

            // display the correct data from the saved screen state
            if ( !requestComplete ) {
                // Requests in flight were canceled in onDestroyView, so an unfinished load starts
                // over for the saved location, which the spinner shows again.
                this.fetchClans(Integer.toString(locations.get(selectedLocationPosition).getId()), 0, false);
            }
            else {
                clanAdapter = new RankedClanListAdapter(getActivity(), topClans);
            }
        }

        // instance state data has not been saved, present a new screen to user
        else {
            // Must run before setupLocationSpinner, which builds its adapter from the locations
            // filled here.
            this.fetchDefaultLocation();
        }

        // perform the common UI setup
        this.setupLocationSpinner();
        layoutManager = new LinearLayoutManager( getActivity() );
        listView.setLayoutManager(layoutManager);
        // Set after the adapter may have been replaced above, so clicks reach onItemClick either
        // way.
        clanAdapter.setClickListener(this);
        listView.setAdapter(clanAdapter);

        // load the next page when the user scrolls near the end of the list
        listView.addOnScrollListener(new TopClansScrollListener(this));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(TAG, "onDestroyView called");

        // cancel any outstanding network calls
        RequestManager.getInstance().cancelRequests("topClans");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's list is saved rather than topClans, so pages appended while scrolling are
        // kept.
        outState.putParcelableArrayList("topClans", clanAdapter.getClans());
        outState.putParcelableArrayList("locations", locations);
        outState.putInt("locationPosition", selectedLocationPosition);
        outState.putBoolean("requestComplete", requestComplete);
    }

    // implement RankedClanClickListener method
    @Override
    public void onItemClick(View view, int position) {
        AppLogger.logInfo(TAG, "item clicked at position: " + position);

        // grab the clan the user wants to see details for
        RankedClan clan = clanAdapter.getClan(position);

        // open the details screen for this clan
        Intent intent = ClanDetailsActivity.newIntent( getActivity(), clan.getTag());
        startActivity(intent);

    }

    // respond to responses from the requests we make
    @Subscribe
    public void onHttpResponseReceived(HttpResponseEvent responseEvent) {
        // The activity id check skips other activities' events; the request type check skips this
        // activity's other requests.
        if ( getActivityId() == responseEvent.getActivityId() ) {
            if ( "topClans".equals(responseEvent.getRequestType())) {
                AppLogger.logInfo(TAG, "fetching top clans was successful");

                // request has returned, update accordingly
                requestComplete = true;
                progressBar.setVisibility(View.GONE);

                // Assumes a "topClans" response carries a RankedClan array; anything else throws
                // ClassCastException.
                final RankedClan[] clans = (RankedClan[]) responseEvent.getData();
                ArrayList<RankedClan> clanList = new ArrayList<RankedClan>(Arrays.asList(clans));

                // A page shorter than pageSize is the last, so no loading footer goes back.
                // Example: 50 clans append and re-add the footer, 23 append without it; more than
                // 50 matches neither branch.
                if( clanList.size() < pageSize ) {

                    // if we have no clans in our list, then we have no data
                    if (clanAdapter.getItemCount() == 0 && clanList.size() == 0) {
                        // Only when this page is empty and the adapter also reports zero; an empty
                        // later page takes the else branch.
                        listEmptyText.setText(getString(R.string.view_clans_empty));
                        listEmptyText.setVisibility(View.VISIBLE);
                    }

                    // append the data to the list
                    else {
                        clanAdapter.removeFooter();
                        clanAdapter.addAll(clanList);
                        clanAdapter.notifyDataSetChanged();
                    }

                }
                else
                    if( clanList.size() == pageSize ) {

                        // Update the adapter
                        clanAdapter.removeFooter();
                        // Remove, append, re-add keeps the loading footer as the last row while
                        // more pages may follow.
                        clanAdapter.addAll(clanList);
                        clanAdapter.addFooter();
                        clanAdapter.notifyDataSetChanged();

                    }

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
            if ( "topClans".equals(failureEvent.getRequestType()) ) {
                AppLogger.logInfo(TAG, "request has failed: " + failureEvent.getRequestType());

                // request has returned, update accordingly
                progressBar.setVisibility(View.GONE);

                // let the activity handle the error first
                boolean selfHandled = ErrorMessages.handleError(failureEvent.getError(), leaderboardActivity);

                // show a dialog when the error was not already handled
                if (selfHandled == false) {
                    // Reached only when handleError returned false, so the dialog covers errors
                    // the activity did not handle.
                    String message = ErrorMessages.getErrorMessage( failureEvent.getError(), leaderboardActivity );
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(leaderboardActivity)
                            .content(message)
                            .positiveText(R.string.button_ok)
                            .show();
                }
            }
        }
        else {
            AppLogger.logInfo(TAG, "unknown request type: " + failureEvent.getRequestType());
            // this is not the same activity that made this request
        }

    }

    // build the location list with the default location first and request its clans
    private void fetchDefaultLocation() {

        // get the list of locations we may choose from
        ArrayList<Location> locationsCopy = ReportFormatter.filterCountries( ((ApplicationSingleton) getActivity().getApplication()).getLocations());

        // sort the locations by name
        Collections.sort(locationsCopy, new LocationNameComparator() );

        // extract international location to use as our default
        Location internationalLocation = ReportFormatter.findInternationalLocation(getActivity());
        // Added after sorting so the international entry stays at position 0, the default
        // selection.
        locationsCopy.add(0, internationalLocation);

        // keep the location list for the spinner
        locations = locationsCopy;

        // issue a request to fetch the default clan data
        fetchClans(Integer.toString(internationalLocation.getId()), 0, false);
    }

    private void setupLocationSpinner() {

        // Create a new array adapter to set location in spinner
        locationAdapter = new LocationArrayAdapter(getActivity(), locations);

        // Apply the adapter to the spinner
        locationSpinner.setAdapter(locationAdapter);
        // A resulting onItemSelected is ignored while locationSpinnerTouched is still false.
        locationSpinner.setSelection(selectedLocationPosition);
        locationSpinner.setOnTouchListener(new TopClansTouchListener(this));

        locationSpinner.setOnItemSelectedListener(new TopClansItemSelectedListener(this));

    }

    // request a page of top clans for the given location, starting at the given offset
    final void fetchClans(String location, int offset, boolean hideProgressBar) {

        // show the progress bar if we are not hiding it
        if( !hideProgressBar )
            progressBar.setVisibility(View.VISIBLE);

        // execute the request, the response/failure events will handle the data for this request
        new TopClansRequest(this.getActivity(), this.getActivityId(), location,
                offset );
    }

}
