/*
 * Shows one clan's details in a list. The tag passed in the arguments is fetched once as a
 * "clanDetails" request, and the result comes back as an event-bus event rather than through a
 * callback. onCreateView either reuses parcelled details or starts the fetch. The success handler
 * stores the details, inserts a placeholder member at index 0 and builds the adapter. Events are
 * filtered by the activity id from BaseFragment. Header clicks show the shared interstitial ad if
 * it is loaded, and otherwise open the new-report screen with the current details.
 */
package com.sysario.clashcompanion.activity.clan;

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
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.activity.report.NewReportActivity;
import com.sysario.clashcompanion.adapter.ClanDetailsListAdapter;
import com.sysario.clashcompanion.adapter.OnHeaderClickListener;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanDetailsRequest;
import com.sysario.clashcompanion.tracking.AdmobsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.model.player.ClanMember;
import com.squareup.otto.Subscribe;

public class ClanDetailsActivity$ClanDetailsFragment extends BaseFragment implements OnHeaderClickListener {

        /**
         * The host activity is captured in onAttach and used as the context for error handling and
         * the error dialog. The cast throws ClassCastException if the fragment is attached to any
         * other activity.
         */
        private ClanDetailsActivity activity;
        private ClanDetailsListAdapter adapter;
        /**
         * Null until a fetch succeeds or state is restored. It is saved as-is, so a null value
         * makes a recreated fragment fetch again.
         */
        private ClanDetails clanDetails;

        @Bind(R.id.progress_bar_layout) RelativeLayout progressBarLayout;
        @Bind(R.id.list) RecyclerView recyclerView;

        /**
         * The tag is stored in the arguments under "clanTag", which onCreateView reads when there
         * is no saved state. Arguments survive recreation, so the tag is never lost.
         */
        public static ClanDetailsActivity$ClanDetailsFragment newInstance(String clanTag){
            ClanDetailsActivity$ClanDetailsFragment fragment = new ClanDetailsActivity$ClanDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("clanTag", clanTag);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            activity = (ClanDetailsActivity) context;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            AppLogger.logInfo(ClanDetailsActivity.TAG, "onCreateView called");

            View root = getActivity().getLayoutInflater().inflate(R.layout.recycle_view_blue_layout, container, false);
            ButterKnife.bind(this, root);

            // On recreation the saved details are reused directly and no request is sent, unless
            // none had arrived. The progress bar is only made visible on the fetch path.
            if(savedInstanceState != null && savedInstanceState.getParcelable("clanDetails") != null){
                clanDetails = savedInstanceState.getParcelable("clanDetails");
                setupAdapter();
            }else {
                String clanTag = getArguments().getString("clanTag");
                fetchClanDetails(clanTag);
            }

            // Set layout manager to position the items
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            AdmobsTracker.getInstance(getActivity()).getNewReportAd().setAdListener(new ClanDetailsAdListener(this));

            return root;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable("clanDetails", clanDetails);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            AppLogger.logInfo(ClanDetailsActivity.TAG, "onDestroyView called");

            // Cancels outstanding requests under the same "clanDetails" type the handlers filter
            // on. The handlers touch views that do not exist after this point.
            RequestManager.getInstance().cancelRequests("clanDetails");
            // The shared ad outlives this view; its listener would otherwise keep this fragment.
            AdmobsTracker.getInstance(getActivity()).getNewReportAd().setAdListener(null);
        }

        @Override
        public void onHeaderClick(View view) {
            // When the ad is shown, opening the report is not done here. openNewReport is not
            // private, so code in this package, such as the ad listener that is given this
            // fragment, can call it.
            if(AdmobsTracker.getInstance(getActivity()).getNewReportAd().isLoaded()){
                AdmobsTracker.getInstance(getActivity()).getNewReportAd().show();
            }else {
                openNewReport();
            }
        }

        @Subscribe
        public void onHttpResponseReceived(HttpResponseEvent event) {
            // Handles only events carrying this fragment's activity id, and among those only the
            // "clanDetails" type.
            if(getActivityId() == event.getActivityId()) {
                if ("clanDetails".equals(event.getRequestType())) {
                    AppLogger.logInfo(ClanDetailsActivity.TAG, "fetching clan details was successful");
                    progressBarLayout.setVisibility(View.GONE);

                    clanDetails = (ClanDetails) event.getData();
                    // Inserting a blank ClanMember at index 0 shifts every real member down by
                    // one, so a clan of 30 members yields a list of 31. The placeholder is saved
                    // along with the details, so the restore path must not add it again, and it
                    // does not.
                    clanDetails.getMemberList().add(0, new ClanMember());

                    setupAdapter();
                }
            }else {
                AppLogger.logInfo(ClanDetailsActivity.TAG, "unknown request type: " + event.getRequestType());
            }
        }

        @Subscribe
        public void onHttpResponseReceived(HttpFailureEvent event) {
            if(getActivityId() == event.getActivityId()) {
                if ("clanDetails".equals(event.getRequestType())) {
                    AppLogger.logInfo(ClanDetailsActivity.TAG, "request has failed: " + event.getRequestType());
                    progressBarLayout.setVisibility(View.GONE);

                    // A false result from handleError means the error was not dealt with there. A
                    // dialog with the text from getErrorMessage is shown instead.
                    if (!ErrorMessages.handleError(event.getError(), activity)) {
                        String errorMessage = ErrorMessages.getErrorMessage(event.getError(), activity);
                        new MaterialDialog.Builder(activity)
                                .content(errorMessage)
                                .positiveText(R.string.button_ok)
                                .show();
                    }
                }
            }else {
                AppLogger.logInfo(ClanDetailsActivity.TAG, "unknown request type: " + event.getRequestType());
            }
        }

        final void openNewReport() {
            // Passes the current details, which are still null if no fetch has succeeded and
            // nothing was restored.
            startActivity(NewReportActivity.createIntent(getActivity(), clanDetails));
        }

        private void fetchClanDetails(String clanTag){
            // Either response handler hides the progress bar again.
            progressBarLayout.setVisibility(View.VISIBLE);
            // The request object is not kept. Its result is only observed through the subscribed
            // handlers, matched by the activity id passed here.
            new ClanDetailsRequest(getActivity(), getActivityId(), clanTag);
        }

        private void setupAdapter(){
            // Called on restore and after each successful fetch, and each call replaces the list's
            // adapter with a fresh one.
            adapter = new ClanDetailsListAdapter(getActivity(), clanDetails);
            adapter.setListener(this);

            recyclerView.setAdapter(adapter);
        }
    }
