/*
 * Lists clan reports fetched from the server. The fragment starts a ReportsRequest, and the
 * outcome arrives later as an Otto HttpResponseEvent or HttpFailureEvent, matched to this screen
 * by activity id and by the request type "reports". Successful results are sorted with
 * ClanReportComparator, kept in the reports field, and shown through the adapter or as an
 * empty-state message. The list survives recreation through saved state, so a refetch happens on
 * first load, when saved state lacks the list, or when the paged report screen returns flagging a
 * change. Tapping a row opens that paged screen for the chosen clan and waits for its result.
 */
package com.sysario.clashcompanion.activity.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.adapter.ReportsClickListener;
import com.sysario.clashcompanion.adapter.ReportsListAdapter;
import com.sysario.clashcompanion.model.comparator.ClanReportComparator;
import com.sysario.clashcompanion.model.report.ClanReport;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ReportsRequest;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ViewReportsActivity extends BaseActivity {

	static final String logTag = ViewReportsActivity.class.getName();
	
	public static Intent createIntent(Context context) {
        return new Intent(context, ViewReportsActivity.class);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.logInfo(logTag, "onCreate called");

		AnalyticsTracker.tagScreen("Clan Reports");

		getToolbar().setTitle(getString(R.string.view_reports_header));
		
		// The fragment is added only on first creation; on recreation the fragment manager
		// restores the existing one.
		if(savedInstanceState == null) {
			ViewReportsFragment fragment = ViewReportsFragment.newInstance();
			getSupportFragmentManager().beginTransaction().
			add(R.id.container, fragment).
			commit();
		}
	}

	public static class ViewReportsFragment extends BaseFragment implements ReportsClickListener {

		/**
		 * Set in onAttach; it serves as the context for error handling and the failure dialog. The
		 * cast means the host must be a ViewReportsActivity.
		 */
		private ViewReportsActivity activity;

		@Bind(R.id.progress_bar_layout)
		RelativeLayout progressBarLayout;

		@Bind(R.id.list)
		RecyclerView reportsListView;

		@Bind(R.id.list_empty)
		TextView emptyText;

		@Bind(R.id.fab)
		AddFloatingActionButton fab;

		private ReportsListAdapter adapter;

		/**
		 * Null until a response arrives or saved state restores it; refreshList dereferences it,
		 * so it may run only after one of those.
		 */
		private ArrayList<ClanReport> reports;

		public static ViewReportsFragment newInstance() {
			ViewReportsFragment fragment = new ViewReportsFragment();
			// no args to setup
			return fragment;
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			activity = (ViewReportsActivity)context;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Created once per fragment instance rather than once per view, so a recreated view
			// rebinds the same adapter. It starts empty until refreshList fills it.
			adapter = new ReportsListAdapter(getActivity(), new ArrayList<ClanReport>());
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			AppLogger.logInfo(logTag, "onCreateView called");
			View rootView = inflater.inflate(R.layout.view_reports_layout, container, false);
			ButterKnife.bind(this, rootView);

			// the saved list is null when the state was saved before the reports arrived
			if(savedInstanceState != null && savedInstanceState.getParcelableArrayList("reports") != null) {
				reports = savedInstanceState.getParcelableArrayList("reports");
				refreshList();
			}
			else {
				// The spinner stays visible until one of the two event handlers for the "reports"
				// request hides it.
				progressBarLayout.setVisibility(View.VISIBLE);
				fetchReports();
			}

			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			reportsListView.setLayoutManager(linearLayoutManager);
			adapter.setListener(this);
			reportsListView.setAdapter(adapter);

			fab.setOnClickListener(new SearchClansClickListener(this));

			return rootView;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			AppLogger.logInfo(logTag, "onDestroyView called");
			// Cancels pending "reports" requests as the view goes away, since their handlers
			// update view fields that unbinding clears.
			RequestManager.getInstance().cancelRequests("reports");
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Writes null if no response has arrived yet; onCreateView checks for that case and
			// fetches again.
			outState.putParcelableArrayList("reports", reports);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			AppLogger.logInfo(logTag, "onActivityResult called");
			// Request code 100 matches the one used in onItemClick, and a result counts only when
			// it is RESULT_OK with data. Example: unsubscribed=true triggers a refetch, while both
			// extras false keeps the current list.
			if(requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
				boolean didUnsubscribe = data.getBooleanExtra("unsubscribed", false);
				boolean reportsRead = data.getBooleanExtra("reportsRead", false);
				if(didUnsubscribe || reportsRead) {
					// refresh our list
					fetchReports();
				}
			}
		}

		@Override
		public void onItemClick(View view, int position) {
			ClanReport report = adapter.getReport(position);
			startActivityForResult(ClanReportsPagingActivity.createIntent(getActivity(), report.getClanTag(), report.getClanName()), 100);
		}

		/**
		 * Events with another screen's activity id fall to the else branch and are only logged. A
		 * matching id with a request type other than "reports" is ignored silently.
		 */
		@Subscribe
        public void onHttpResponseReceived(HttpResponseEvent response) {
            // only responses to this screen's own requests are handled
            if (getActivityId() == response.getActivityId()) {

				if("reports".equals(response.getRequestType())) {
					AppLogger.logInfo(logTag, "fetching reports was successful");
					progressBarLayout.setVisibility(View.GONE);
					// The "reports" payload is cast to a ClanReport array. It is copied into a
					// real ArrayList because onSaveInstanceState stores it with
					// putParcelableArrayList.
					ClanReport[] reportsArray = (ClanReport[]) response.getData();
					reports = new ArrayList<>(Arrays.asList(reportsArray));
					Collections.sort(reports, new ClanReportComparator());
					refreshList();
				}
            } else {
                AppLogger.logInfo(logTag, "unknown request type: " + response.getRequestType());
            }
        }

		@Subscribe
        public void onHttpResponseReceived(HttpFailureEvent failure) {
            if (getActivityId() == failure.getActivityId()) {

				if("reports".equals(failure.getRequestType())) {
					AppLogger.logInfo(logTag, "request has failed: " + failure.getRequestType());
					progressBarLayout.setVisibility(View.GONE);
					Throwable error = failure.getError();
					// A dialog showing the text from getErrorMessage appears only when handleError
					// returns false.
					if(!ErrorMessages.handleError(error, activity)) {
						String message = ErrorMessages.getErrorMessage(error, activity);
						new MaterialDialog.Builder(activity).
						content(message).
						positiveText(R.string.button_ok).
						show();
					}

				}

            } else {
                AppLogger.logInfo(logTag, "unknown request type: " + failure.getRequestType());
            }
        }

		private void fetchReports() {
			// Only the constructor is called here; the outcome comes back through the two
			// @Subscribe handlers, matched by getActivityId().
			new ReportsRequest(getActivity(), getActivityId());
		}

		private void refreshList() {
			// A non-empty list hides the empty message and gives the adapter the same list object.
			// An empty one gives the adapter a fresh empty list and shows the message.
			if(reports.size() > 0) {
				emptyText.setVisibility(View.GONE);
				adapter.setReports(reports);
			}
			else {
				adapter.setReports(new ArrayList<ClanReport>());
				emptyText.setText(getString(R.string.view_reports_empty));
				emptyText.setVisibility(View.VISIBLE);
			}

			// Redraws in both branches, because neither branch refreshes the list any other way.
			adapter.notifyDataSetChanged();
		}

	}

}
