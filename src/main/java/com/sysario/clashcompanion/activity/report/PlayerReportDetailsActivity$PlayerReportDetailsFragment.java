/*
 * Shows one player's history across clan reports as a header, a date-range subheader and four line
 * charts. When the view is created it either restores saved reports, or shows the progress bar and
 * sends a clan reports request. The result of that request reaches a subscribed handler, which
 * keeps only the reports containing the player and calls populateViews. populateViews fills the
 * texts, then for each chart builds LineData from the shared reports list and configures the chart
 * with it. Pending requests of that type are cancelled when the view is destroyed.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.report.MemberDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanReportsRequest;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppUtils;
import com.sysario.clashcompanion.widgets.ChartMarkerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerReportDetailsActivity$PlayerReportDetailsFragment extends BaseFragment {

	/**
	 * Filled by the view binder in onCreateView; the progress bar layout is shown while a request
	 * runs and is hidden by both response handlers.
	 */
	@Bind(R.id.progress_bar_layout) RelativeLayout progressBarLayout;
	@Bind(R.id.header) TextView headerText;
	@Bind(R.id.subheader) TextView subheaderText;

	@Bind(R.id.donations_per_day_chart) LineChart donationsPerDayChart;
	@Bind(R.id.donations_total_chart) LineChart donationsTotalChart;
	@Bind(R.id.clan_rank_chart) LineChart clanRankChart;
	@Bind(R.id.trophies_chart) LineChart trophiesChart;

	/**
	 * Read from the arguments in onCreate; playerTag selects the member in every report and
	 * clanTag is passed to the request.
	 */
	private String playerTag;
	private String clanTag;

	/**
	 * Reports that include this player, in the order the response listed them; null until a
	 * non-empty response or a restore, and saved across recreation.
	 */
	private ArrayList<ReportDiff> reports;
	/**
	 * Set in onAttach; used as the context for error handling and error dialogs.
	 */
	private PlayerReportDetailsActivity activity;

	/**
	 * Stores the three values as arguments under the keys that onCreate and populateViews read
	 * back, so they survive fragment recreation.
	 */
	public static PlayerReportDetailsActivity$PlayerReportDetailsFragment newInstance(String username, String playerTag, String clanTag) {
		PlayerReportDetailsActivity$PlayerReportDetailsFragment fragment = new PlayerReportDetailsActivity$PlayerReportDetailsFragment();
		Bundle args = new Bundle();
		args.putString("username", username);
		args.putString("playerTag", playerTag);
		args.putString("clanTag", clanTag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast means this fragment works only inside PlayerReportDetailsActivity; any other
		// host throws ClassCastException here.
		activity = (PlayerReportDetailsActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playerTag = getArguments().getString("playerTag");
		clanTag = getArguments().getString("clanTag");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "onCreateView called");

		// Inflates without attaching to the container, because the fragment manager attaches the
		// returned view itself.
		View v = getActivity().getLayoutInflater().inflate(R.layout.player_report_details_layout, container, false);
		// Binding must happen before populateViews or fetchClanReports, since both touch the bound
		// views.
		ButterKnife.bind(this, v);

		// After recreation the saved reports are reused and no request is made. If none had
		// arrived, the request that onDestroyView cancelled is made again.
		if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("reports") != null) {
			reports = savedInstanceState.getParcelableArrayList("reports");
			populateViews();
		} else {
			fetchClanReports();
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "onDestroyView called");
		// Cancels by request type rather than by object, which is why fetchClanReports keeps no
		// reference to the request it creates.
		RequestManager.getInstance().cancelRequests("clanReports");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("reports", reports);
	}

	@Subscribe
	public void onHttpResponseReceived(HttpResponseEvent event) {
		// Only events carrying this screen's id are handled, so results meant for other ids are
		// ignored and just logged by the else branch.
		if (this.getActivityId() == event.getActivityId()) {
			if ("clanReports".equals(event.getRequestType())) {
				AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "fetching clan reports was successful");

				// hide the progress bar
				progressBarLayout.setVisibility(View.GONE);
				ReportDiff[] reports = (ReportDiff[]) event.getData();
				// An empty response leaves reports as it was, which is null on a first load, so
				// populateViews returns early and the charts stay empty.
				if (reports.length > 0) {
					// Example: with playerTag "#P" and three reports where only the first and
					// third list "#P", reports becomes those two, in that order.
					this.reports = filterReportsByMember(new ArrayList<>(Arrays.asList(reports)));
				}
				populateViews();
			}
		} else {
			AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "unknown request type: " + event.getRequestType());
		}
	}

	@Subscribe
	public void onHttpResponseReceived(HttpFailureEvent event) {
		if (this.getActivityId() == event.getActivityId()) {
			if ("clanReports".equals(event.getRequestType())) {
				AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "request has failed: " + event.getRequestType());

				// hide the progress bar
				progressBarLayout.setVisibility(View.GONE);

				// When handleError returns true nothing more is done here; otherwise the text from
				// getErrorMessage is shown in a dialog with an OK button.
				if (ErrorMessages.handleError(event.getError(), activity)) {
					// the error has already been handled
				} else {
					// show a basic error message
					String errorMsg = ErrorMessages.getErrorMessage(
							event.getError(), activity);
					new MaterialDialog.Builder(activity)
							.content(errorMsg)
							.positiveText(R.string.button_ok).show();
				}
			}
		} else {
			AppLogger.logInfo(PlayerReportDetailsActivity.TAG, "unknown request type: " + event.getRequestType());
		}
	}

	/**
	 * Shows the progress bar and creates the clan reports request tagged
	 * with this screen's id, so the response handlers above can recognise the result.
	 */
	private void fetchClanReports() {

		// Show the progress bar
		progressBarLayout.setVisibility(View.VISIBLE);

		// The request object is not kept; its result comes back through the two subscribed
		// handlers, matched by this id and the "clanReports" type.
		new ClanReportsRequest(getActivity(), getActivityId(), clanTag);
	}

	/**
	 * Keeps each report whose member diffs contain playerTag, in the original order; the break
	 * adds a report at most once, even if the tag appears twice in it.
	 */
	private ArrayList<ReportDiff> filterReportsByMember(List<ReportDiff> reports) {
		ArrayList<ReportDiff> filteredReports = new ArrayList<ReportDiff>();
		for (ReportDiff report : reports) {
			for (MemberDiff md : report.getMemberDiffs()) {
				if (md.getTag().equals(playerTag)) {
					filteredReports.add(report);
					break;
				}
			}
		}
		return filteredReports;
	}

	private void populateViews() {
		// nothing to show without reports for this player
		if (reports == null || reports.isEmpty()) {
			return;
		}
		String username = getArguments().getString("username");
		// The clan name is taken from the first report only.
		headerText.setText(getString(R.string.player_report_details_header, username, reports.get(0).getClanName()));
		// Example: one report shows its single end date; with three reports the range runs from
		// reports.get(0) to reports.get(2), in list order.
		if (reports.size() == 1) {
			subheaderText.setText(getString(R.string.player_report_details_subheader_one,
					AppUtils.formatDate(reports.get(0).getEndDate())));
		} else {
			subheaderText.setText(getString(R.string.player_report_details_subheader_multiple,
					AppUtils.formatDate(reports.get(0).getEndDate()),
					AppUtils.formatDate(reports.get(reports.size() - 1).getEndDate())));
		}

		// Each chart's data is built before its chart is set up, and all four builders read the
		// same reports list and playerTag.
		setupDonationsPerDayChart(buildDonationsPerDayData());
		setupDonationsTotalChart(buildDonationsTotalData());
		setupClanRankChart(buildClanRankData());
		setupTrophiesChart(buildTrophiesData());
	}

	/**
	 * Builds two series, donated and received, with one point per report at an x index equal to
	 * the report's position, so both lines line up with the end-date labels; each value is
	 * ReportFormatter.getDifferenceClamped of the member's initial and final counts.
	 */
	private LineData buildDonationsPerDayData() {

		ArrayList<Entry> donatedEntries = new ArrayList<>();
		int i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			int difference = ReportFormatter.getDifferenceClamped(
					md.getInitialDonations(),
					md.getFinalDonations());
			Entry e = new Entry(difference, i++);
			// The integer payload marks the series: 1 for donated, 0 for received, 2 for clan
			// rank, 3 for trophies.
			e.setData(1);
			donatedEntries.add(e);
		}

		// creating dataset for donated
		Utils.init(getActivity());
		LineDataSet donatedDataSet = new LineDataSet(donatedEntries,
				getString(R.string.player_report_details_donated));
		donatedDataSet.setLineWidth(2.5f);
		donatedDataSet.setCircleRadius(4.5f);
		donatedDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setDrawValues(false);

		ArrayList<Entry> receivedEntries = new ArrayList<>();
		i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			int difference = ReportFormatter.getDifferenceClamped(
					md.getInitialDonationsReceived(),
					md.getFinalDonationsReceived());
			Entry e = new Entry(difference, i++);
			e.setData(0);
			receivedEntries.add(e);
		}

		// creating dataset for received
		LineDataSet receivedDataSet = new LineDataSet(receivedEntries,
				getString(R.string.player_report_details_received));
		receivedDataSet.setLineWidth(2.5f);
		receivedDataSet.setCircleRadius(4.5f);
		receivedDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setDrawValues(false);

		// Donated is added before received, so it is the first data set and comes first in the
		// legend.
		ArrayList<ILineDataSet> dataSets = new ArrayList<>();
		dataSets.add(donatedDataSet);
		dataSets.add(receivedDataSet);

		return new LineData(ReportFormatter.getEndDateLabels(reports), dataSets);

	}

	/**
	 * Uses the same two series and styling as the per-day chart, but plots the final donated and
	 * received totals of each report instead of the change within it.
	 */
	private LineData buildDonationsTotalData() {

		ArrayList<Entry> donatedEntries = new ArrayList<>();
		int i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			Entry e = new Entry(md.getFinalDonations(), i++);
			e.setData(1);
			donatedEntries.add(e);
		}

		// creating dataset for donated
		LineDataSet donatedDataSet = new LineDataSet(donatedEntries,
				getString(R.string.player_report_details_donated));
		donatedDataSet.setLineWidth(2.5f);
		donatedDataSet.setCircleRadius(4.5f);
		donatedDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
		donatedDataSet.setDrawValues(false);

		ArrayList<Entry> receivedEntries = new ArrayList<>();
		i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			Entry e = new Entry(md.getFinalDonationsReceived(), i++);
			e.setData(0);
			receivedEntries.add(e);
		}

		// creating dataset for received
		LineDataSet receivedDataSet = new LineDataSet(receivedEntries,
				getString(R.string.player_report_details_received));
		receivedDataSet.setLineWidth(2.5f);
		receivedDataSet.setCircleRadius(4.5f);
		receivedDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		receivedDataSet.setDrawValues(false);

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();
		dataSets.add(donatedDataSet);
		dataSets.add(receivedDataSet);

		return new LineData(ReportFormatter.getEndDateLabels(reports), dataSets);
	}

	/**
	 * A single series of the player's final clan rank per report, with no label because this chart
	 * hides its legend.
	 */
	private LineData buildClanRankData() {

		ArrayList<Entry> clanRankEntries = new ArrayList<>();
		int i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			Entry e = new Entry(md.getFinalClanRank(), i++);
			e.setData(2);
			clanRankEntries.add(e);
		}

		LineDataSet clanRankDataSet = new LineDataSet(clanRankEntries, null);
		clanRankDataSet.setLineWidth(2.5f);
		clanRankDataSet.setCircleRadius(4.5f);
		clanRankDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
		clanRankDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
		clanRankDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
		clanRankDataSet.setDrawValues(false);

		return new LineData(ReportFormatter.getEndDateLabels(reports), clanRankDataSet);
	}

	/**
	 * A single series of final trophies per report, unlabelled for the same reason.
	 */
	private LineData buildTrophiesData() {
		ArrayList<Entry> trophiesEntries = new ArrayList<>();
		int i = 0;
		for (ReportDiff report : reports) {
			MemberDiff md = ReportFormatter.findMemberDiff(report, playerTag);
			Entry e = new Entry(md.getFinalTrophies(), i++);
			e.setData(3);
			trophiesEntries.add(e);
		}

		LineDataSet trophiesDataSet = new LineDataSet(trophiesEntries, null);
		trophiesDataSet.setLineWidth(2.5f);
		trophiesDataSet.setCircleRadius(4.5f);
		trophiesDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
		trophiesDataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
		trophiesDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
		trophiesDataSet.setDrawValues(false);

		return new LineData(ReportFormatter.getEndDateLabels(reports), trophiesDataSet);
	}

	private void setupDonationsPerDayChart(LineData data) {

		// An empty description removes the chart's default description text.
		donationsPerDayChart.setDescription("");
		donationsPerDayChart.setDrawGridBackground(false);

		XAxis xAxis = donationsPerDayChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = donationsPerDayChart.getAxisLeft();
		// Forces exactly four left-axis labels, with the lower bound taken from ReportFormatter
		// over the same reports and player; the right axis is turned off so that only the left one
		// is drawn.
		leftAxis.setLabelCount(4, true);
		leftAxis.setAxisMinValue(ReportFormatter.getMinDonationDelta(reports, playerTag));
		donationsPerDayChart.getAxisRight().setEnabled(false);

		donationsPerDayChart.setMarkerView(new ChartMarkerView(getActivity(), R.layout.chart_marker));
		donationsPerDayChart.setExtraTopOffset(35f);
		donationsPerDayChart.setExtraRightOffset(25f);

		// Zoom is disabled; the data is set only after the axes are configured, and animateX draws
		// it in along the x axis over 750 ms.
		donationsPerDayChart.setScaleEnabled(false);
		donationsPerDayChart.setData(data);
		donationsPerDayChart.animateX(750);
	}

	private void setupDonationsTotalChart(LineData data) {

		donationsTotalChart.setDescription("");
		donationsTotalChart.setDrawGridBackground(false);

		XAxis xAxis = donationsTotalChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = donationsTotalChart.getAxisLeft();
		leftAxis.setLabelCount(4, true);
		leftAxis.setAxisMinValue(ReportFormatter.getMinDonationLevel(reports, playerTag));
		donationsTotalChart.getAxisRight().setEnabled(false);

		donationsTotalChart.setMarkerView(new ChartMarkerView(getActivity(), R.layout.chart_marker));
		donationsTotalChart.setExtraTopOffset(35f);
		donationsTotalChart.setExtraRightOffset(25f);

		donationsTotalChart.setScaleEnabled(false);
		donationsTotalChart.setData(data);
		donationsTotalChart.animateX(750);
	}

	private void setupClanRankChart(LineData data) {

		clanRankChart.setDescription("");
		clanRankChart.setDrawGridBackground(false);

		XAxis xAxis = clanRankChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = clanRankChart.getAxisLeft();
		// Inverting the axis puts rank 1 at the top; the range is fixed from 1 to 50 rather than
		// derived from the data.
		leftAxis.setInverted(true);
		leftAxis.setLabelCount(4, true);
		leftAxis.setAxisMinValue(1f);
		leftAxis.setAxisMaxValue(50f);
		clanRankChart.getAxisRight().setEnabled(false);

		clanRankChart.getLegend().setEnabled(false);

		clanRankChart.setMarkerView(new ChartMarkerView(getActivity(), R.layout.chart_marker));
		clanRankChart.setExtraTopOffset(35f);
		clanRankChart.setExtraRightOffset(25f);

		clanRankChart.setScaleEnabled(false);
		clanRankChart.setData(data);
		clanRankChart.animateX(750);
	}

	private void setupTrophiesChart(LineData data) {

		trophiesChart.setDescription("");
		trophiesChart.setDrawGridBackground(false);

		XAxis xAxis = trophiesChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = trophiesChart.getAxisLeft();
		leftAxis.setLabelCount(4, true);
		// The lower bound comes from ReportFormatter's minimum trophies, and the left-axis labels
		// are formatted by IntegerAxisFormatter.
		leftAxis.setAxisMinValue(ReportFormatter.getMinTrophies(reports, playerTag));
		leftAxis.setValueFormatter(new IntegerAxisFormatter(this));
		trophiesChart.getAxisRight().setEnabled(false);

		trophiesChart.getLegend().setEnabled(false);

		trophiesChart.setMarkerView(new ChartMarkerView(getActivity(), R.layout.chart_marker));
		trophiesChart.setExtraTopOffset(35f);
		trophiesChart.setExtraRightOffset(25f);

		trophiesChart.setScaleEnabled(false);
		trophiesChart.setData(data);
		trophiesChart.animateX(750);
	}
}
