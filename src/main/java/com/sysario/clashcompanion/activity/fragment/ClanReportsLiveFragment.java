/*
 * Shows a clan's live report list. On first creation it requests the clan details for the tag
 * stored in its arguments and shows the progress overlay. Otto-subscribed handlers take the
 * success or failure event, matched by activity id and the "clanDetails" request type. Success
 * stores the details, prepends an empty member and builds the adapter. Failure shows an error
 * dialog unless the error was already handled. The details and a completion flag are saved across
 * recreation, so a finished result is reused rather than fetched again.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.adapter.ClanReportsLiveListAdapter;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.model.player.ClanMember;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanDetailsRequest;
import com.sysario.clashcompanion.util.AppLogger;
import com.squareup.otto.Subscribe;

public class ClanReportsLiveFragment extends BaseFragment {

    static private final String logTag = ClanReportsLiveFragment.class.getName();

    @Bind(R.id.progress_bar_layout) RelativeLayout progressBarLayout;
    @Bind(R.id.list) RecyclerView recyclerView;

    private ClanReportsPagingActivity activity;

    private ClanReportsLiveListAdapter adapter;
    private ClanDetails clanDetails;

    /**
     * True once a success event has been handled; saved so that recreation can choose between
     * fetching again and rebuilding the list from the saved details.
     */
    private boolean requestComplete;

    /**
     * The tag goes in the arguments bundle so it outlives recreation. loadClanDetails reads it back
     * under the same "clanTag" key.
     */
    public static ClanReportsLiveFragment newInstance(String clanTag) {
        ClanReportsLiveFragment fragment = new ClanReportsLiveFragment();

        Bundle args = new Bundle();
        args.putString("clanTag", clanTag);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ClanReportsPagingActivity and throws otherwise; the
        // stored activity is the context for error handling and dialogs.
        activity = (ClanReportsPagingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(logTag, "onCreateView called");

        View view = getActivity().getLayoutInflater().inflate(R.layout.recycle_view_blue_layout, container, false);
        ButterKnife.bind(this, view);

        // A saved state with requestComplete false means no result arrived, so the fetch restarts.
        // Otherwise the parceled details already hold the placeholder, so setupAdapter uses them
        // without adding another one.
        if(savedInstanceState != null) {
            //Restore the fragment's state here
            requestComplete = savedInstanceState.getBoolean("requestComplete");
            clanDetails = savedInstanceState.getParcelable("clanDetails");

            if(!requestComplete) {
                loadClanDetails();
            } else {
                setupAdapter();
            }
        } else {
            loadClanDetails();
        }

        // Layout Manager Setup
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's state here
        outState.putParcelable("clanDetails", clanDetails);
        outState.putBoolean("requestComplete", requestComplete);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppLogger.logInfo(logTag, "onDestroyView called");

        // Cancels outstanding requests of the same "clanDetails" type that requestClanDetails
        // issues and the handlers match, so the fetch is tied to this view's lifetime.
        RequestManager.getInstance().cancelRequests("clanDetails");
    }

    @Subscribe public void onHttpResponseReceived(HttpResponseEvent event) {
        // Both the activity id and the request type must match before the event is handled. Events
        // carrying another activity id are only logged.
        if(getActivityId() == event.getActivityId()) {
            if("clanDetails".equals(event.getRequestType())) {
                AppLogger.logInfo(logTag, "fetching clan details was successful");

                requestComplete = true;
                progressBarLayout.setVisibility(View.GONE);
                clanDetails = (ClanDetails) event.getData();

                // placeholder entry at the top of the list
                clanDetails.getMemberList().add(0, new ClanMember());

                setupAdapter();
            }
        } else {
            AppLogger.logInfo(logTag, "unknown request type: " + event.getRequestType());
        }
    }

    @Subscribe public void onHttpResponseReceived(HttpFailureEvent event) {
        if(getActivityId() == event.getActivityId()) {
            if("clanDetails".equals(event.getRequestType())) {
                AppLogger.logInfo(logTag, "request has failed: " + event.getRequestType());

                progressBarLayout.setVisibility(View.GONE);
                // handleError returning false means it did not deal with the error, so a dialog
                // shows the mapped message. The overlay is hidden in both cases, and
                // requestComplete stays false, so a recreated view fetches again.
                if(!ErrorMessages.handleError(event.getError(), activity)) {
                    String errorMessage = ErrorMessages.getErrorMessage(event.getError(), activity);
                    new MaterialDialog.Builder(activity)
                            .content(errorMessage)
                            .positiveText(R.string.button_ok)
                            .show();
                }
            }
        } else {
            AppLogger.logInfo(logTag, "unknown request type: " + event.getRequestType());
        }
    }

    private void loadClanDetails() {
        String clanTag = getArguments().getString("clanTag");

        requestClanDetails(clanTag);
    }

    private void requestClanDetails(String clanTag) {
        progressBarLayout.setVisibility(View.VISIBLE);
        // Passing getActivityId gives the handlers the value they compare against the response or
        // failure event for this screen.
        new ClanDetailsRequest(getActivity(),
                getActivityId(),
                clanTag);
    }

    private void setupAdapter() {
        // Called after a success event or a restore, so clanDetails already includes the
        // placeholder row at index 0.
        adapter = new ClanReportsLiveListAdapter(getActivity(), clanDetails);
        recyclerView.setAdapter(adapter);
    }
}
