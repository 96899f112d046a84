/*
 * Shows the member-by-member breakdown of one clan report. The activity receives a ReportDiff in
 * its intent and passes it to a fragment through arguments. The fragment lists the report in a
 * RecyclerView, and tapping a row opens that member's player report for the report's clan. At
 * every hop (intent extra, fragment arguments and saved state) the report travels as a Parcelable
 * under the key "report".
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.adapter.ReportDetailsClickListener;
import com.sysario.clashcompanion.adapter.ReportDetailsListAdapter;
import com.sysario.clashcompanion.model.report.MemberDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class ReportDetailsActivity extends BaseActivity {

	static final String logTag = ReportDetailsActivity.class.getName();
	
	/**
	 * Parcels the report under the same "report" key that onCreate reads back.
	 */
	public static Intent createIntent(Context context, ReportDiff report) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtra("report", report);
        return intent;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.logInfo(logTag, "onCreate called");

		AnalyticsTracker.tagScreen("Report Details");

		getToolbar().setTitle(getString(R.string.report_details_header));
		
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the existing one, and adding another would stack a second copy in the
		// container.
		if(savedInstanceState == null) {
			ReportDiff report = getIntent().getParcelableExtra("report");
			ReportDetailsFragment fragment = ReportDetailsFragment.newInstance(report);
			getSupportFragmentManager().beginTransaction().
			add(R.id.container, fragment).
			commit();
		}
	}

	public static class ReportDetailsFragment extends BaseFragment implements ReportDetailsClickListener {

		private ReportDiff report;

		@Bind(R.id.list)
		RecyclerView recyclerView;

		private ReportDetailsListAdapter adapter;

		public static ReportDetailsFragment newInstance(ReportDiff report) {
			ReportDetailsFragment fragment = new ReportDetailsFragment();

			Bundle bundle = new Bundle();
			bundle.putParcelable("report", report);
			fragment.setArguments(bundle);

			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Requires creation through newInstance, which sets the arguments this reads.
			report = getArguments().getParcelable("report");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			AppLogger.logInfo(logTag, "onCreateView called");
			View rootView = getActivity().getLayoutInflater().inflate(R.layout.recycle_view_blue_layout, container, false);
			ButterKnife.bind(this, rootView);

			// The saved copy replaces the one from the arguments; onSaveInstanceState writes the
			// current field back under the same key.
			if (savedInstanceState != null) {
				report = savedInstanceState.getParcelable("report");
			}

			// setupAdapter needs the report, so it must run after both reads.
			setupAdapter();
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(linearLayoutManager);

			return rootView;
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putParcelable("report", report);
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			AppLogger.logInfo(logTag, "onDestroyView called");
		}

		@Override
		public void onItemClick(View view, int position) {
			// The row position is used directly as an index into getMemberDiffs(), so the
			// adapter's rows must match that list in order and count.
			MemberDiff memberDiff = report.getMemberDiffs().get(position);
			startActivity(PlayerReportDetailsActivity.createIntent(getActivity(), memberDiff.getMemberName(), memberDiff.getTag(), report.getClanDiff().getClanTag()));
		}

		/**
		 * Builds the adapter from the current report and registers this fragment as its listener,
		 * so row taps reach onItemClick.
		 */
		private void setupAdapter() {
			adapter = new ReportDetailsListAdapter(getActivity(), report);
			adapter.setListener(this);
			recyclerView.setAdapter(adapter);
		}

	}
}
