/*
 * Shows a clan's report history as four line charts (points, members, war wins and win streak) and
 * lets the user unschedule the report. When the view is created, the fragment either restores the
 * saved reports or sends a ClanReportsRequest for the clan tag held in its arguments. Results
 * arrive through the two @Subscribe handlers, which check the event's activity id and request type
 * and hide the progress bar. On success they store the reports and call updateViews; on failure
 * they report the error. updateViews switches between the content and empty layouts and, when
 * reports exist, fills the header and builds each chart from the shared reports list. An
 * unschedule success removes the clan from the stored subscriptions and shows a confirmation
 * dialog.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanReportsRequest;
import com.sysario.clashcompanion.requests.UnscheduleReportRequest;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.AppUtils;
import com.sysario.clashcompanion.widgets.ChartMarkerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

public class ClanReportsOverviewFragment extends BaseFragment {

    private static final String logTag = ClanReportsOverviewFragment.class.getName();

    /**
     * Shown only when reports is non-empty; updateViews always shows exactly one of this and
     * emptyLayout.
     */
    @Bind(R.id.content_available_layout)
    ScrollView availableLayout;
    @Bind(R.id.content_empty_layout)
    FrameLayout emptyLayout;
    /**
     * Made visible whenever a request is sent and hidden by either handler once a matching
     * response or failure arrives.
     */
    @Bind(R.id.progress_bar_layout)
    RelativeLayout progressBarLayout;
    @Bind(R.id.header)
    TextView headerText;
    @Bind(R.id.updated_time)
    TextView updatedTimeText;
    @Bind(R.id.clan_points)
    LineChart clanPointsChart;
    @Bind(R.id.clan_members)
    LineChart clanMembersChart;
    @Bind(R.id.clan_wins)
    LineChart clanWinsChart;
    @Bind(R.id.clan_win_streak)
    LineChart clanWinStreakChart;
    @Bind(R.id.unschedule)
    Button unscheduleButton;
    /**
     * Stays null until a non-empty response arrives or saved state restores it. Element 0 supplies
     * the first header date and the updated time, and the last element supplies the second header
     * date.
     */
    private ArrayList<ReportDiff> reports;
    /**
     * Becomes true once a clanReports response has been handled; it is saved across recreation so
     * a restored view fetches again only if the first fetch never finished.
     */
    private boolean requestComplete;
    /**
     * Host activity, used by the failure handler both to resolve error messages and as the dialog
     * context.
     */
    private ClanReportsPagingActivity pagingActivity;

    /**
     * The clan tag is kept in the arguments so that it survives recreation; every request and the
     * subscription removal read it back from there.
     */
    public static ClanReportsOverviewFragment newInstance(String clanTag) {
        ClanReportsOverviewFragment fragment = new ClanReportsOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clanTag", clanTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // ClanReportsPagingActivity.
        pagingActivity = (ClanReportsPagingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(logTag, "onCreateView called");
        View view = inflater.inflate(R.layout.clan_reports_overview_layout, container, false);
        // Binding has to happen before either branch below, because fetchClanReports and
        // updateViews both touch bound views.
        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            reports = savedInstanceState.getParcelableArrayList("reports");
            requestComplete = savedInstanceState.getBoolean("requestComplete");

            // If no response had arrived before the old view went away, that request was cancelled
            // in onDestroyView, so it is sent again here.
            if (!requestComplete) {
                fetchClanReports();
            } else {
                updateViews();
            }
        } else {
            fetchClanReports();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(logTag, "onDestroyView called");
        // Both request types this fragment sends are cancelled by the same type strings that the
        // event handlers match on.
        RequestManager.getInstance().cancelRequests("clanReports");
        RequestManager.getInstance().cancelRequests("unscheduleReport");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // reports may be null here; the Bundle stores the null, the restore then yields null, and
        // updateViews shows the empty layout.
        outState.putParcelableArrayList("reports", reports);
        outState.putBoolean("requestComplete", requestComplete);
    }

    @Subscribe
    public void onHttpResponseReceived(HttpResponseEvent event) {
        // Check for matching activity ID to ensure this was the request we made
        if (getActivityId() == event.getActivityId()) {
            // requestComplete is set even when the array is empty, so a recreated view shows the
            // empty layout instead of fetching again.
            if ("clanReports".equals(event.getRequestType())) {
                AppLogger.logInfo(logTag, "fetching clan reports was successful");
                requestComplete = true;
                progressBarLayout.setVisibility(View.GONE);
                // This cast relies on clanReports events always carrying a ReportDiff array.
                ReportDiff[] diffs = (ReportDiff[]) event.getData();
                // An empty array leaves reports unchanged; on a first load it stays null and
                // updateViews shows the empty layout.
                if (diffs.length > 0) {
                    reports = new ArrayList<>(Arrays.asList(diffs));
                }
                updateViews();
            } else if ("unscheduleReport".equals(event.getRequestType())) {
                AppLogger.logInfo(logTag, "unschedule report was successful");
                String clanTag = getArguments().getString("clanTag");
                // Updates the in-memory subscriptions and persists them before the dialog is
                // shown.
                removeSubscription();
                progressBarLayout.setVisibility(View.GONE);
                AnalyticsTracker.trackClanReportUnscheduled(clanTag);
                // looks like the request was successful so remove the subscription and notify the user
                ClanReportsOverviewUnsubscribeCallback callback = new ClanReportsOverviewUnsubscribeCallback(this);
                new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.dialog_title_success))
                        .content(getString(R.string.clan_report_unsubscribe_success))
                        .positiveText(R.string.button_ok)
                        .onPositive(callback)
                        .show();
            }
        } else {
            // This branch runs for any event whose activity id differs, whatever its request type.
            AppLogger.logInfo(logTag, "unknown request type: " + event.getRequestType());
        }
    }

    /**
     * Handles failures of either request type the same way. If ErrorMessages.handleError returns
     * false, the message from getErrorMessage is shown in a plain dialog with a single OK button.
     */
    @Subscribe
    public void onHttpResponseReceived(HttpFailureEvent event) {
        if (getActivityId() == event.getActivityId()) {
            if ("unscheduleReport".equals(event.getRequestType())
                    || "clanReports".equals(event.getRequestType())) {
                AppLogger.logInfo(logTag, "request has failed: " + event.getRequestType());
                progressBarLayout.setVisibility(View.GONE);
                if (!ErrorMessages.handleError(event.getError(), pagingActivity)) {
                    String error = ErrorMessages.getErrorMessage(event.getError(), pagingActivity);
                    new MaterialDialog.Builder(pagingActivity)
                            .content(error)
                            .positiveText(R.string.button_ok)
                            .show();
                }
            }
        } else {
            AppLogger.logInfo(logTag, "unknown request type: " + event.getRequestType());
        }
    }

    /**
     * Both buttons, the one in the content layout and the one in the empty layout, send the same
     * unschedule request.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.unschedule)
    public void unscheduleButtonListener() {
        sendUnscheduleRequest();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.unschedule_empty)
    public void unscheduleEmptyButtonListener() {
        sendUnscheduleRequest();
    }

    private void sendUnscheduleRequest() {
        progressBarLayout.setVisibility(View.VISIBLE);
        String clanTag = getArguments().getString("clanTag");
        new UnscheduleReportRequest(getActivity(), getActivityId(), clanTag);
    }

    /**
     * Removes the clan tag from the application-wide user auth subscriptions, then saves the whole
     * auth through AppPreferences so the removal persists.
     */
    private void removeSubscription() {
        String clanTag = getArguments().getString("clanTag");
        ((ApplicationSingleton) getActivity().getApplication()).getUserAuth().getSubscriptions().remove(clanTag);
        AppPreferences.saveUserAuth(getActivity());
    }

    private void fetchClanReports() {
        progressBarLayout.setVisibility(View.VISIBLE);
        String clanTag = getArguments().getString("clanTag");
        new ClanReportsRequest(getActivity(), getActivityId(), clanTag);
    }

    /**
     * The null-or-empty check guards everything below it: the chart builders and the
     * ReportFormatter calls all iterate over reports. For example, with three reports the header
     * shows the end dates of reports 0 and 2.
     */
    private void updateViews() {
        if (reports != null && reports.size() > 0) {
            unscheduleButton.setVisibility(View.VISIBLE);
            availableLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            if (reports.size() == 1) {
                headerText.setText(getString(R.string.player_report_details_subheader_one,
                        AppUtils.formatDate(reports.get(0).getEndDate())));
            } else {
                headerText.setText(getString(R.string.player_report_details_subheader_multiple,
                        AppUtils.formatDate(reports.get(0).getEndDate()),
                        AppUtils.formatDate(reports.get(reports.size() - 1).getEndDate())));
            }

            updatedTimeText.setText(String.format(getString(R.string.clan_report_info),
                    AppUtils.formatTime(reports.get(0).getEndDate())));

            // Each chart is built and then configured in this order. Only buildPointsData
            // initialises the chart utilities, so it must run first.
            setupPointsChart(buildPointsData());
            setupMembersChart(buildMembersData());
            setupWinsChart(buildWinsData());
            setupWinStreakChart(buildWinStreakData());
        } else {
            unscheduleButton.setVisibility(View.GONE);
            availableLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other three charts, the points chart always forces 4 labels whatever its range.
     * Its axis starts at the smallest points value rather than zero, and integer formatting is
     * used.
     */
    private void setupPointsChart(LineData data) {
        clanPointsChart.setDescription("");
        clanPointsChart.setDrawGridBackground(false);

        XAxis xAxis = clanPointsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = clanPointsChart.getAxisLeft();
        leftAxis.setLabelCount(4, true); // force 4 labels
        leftAxis.setAxisMinValue(ReportFormatter.getMinClanPoints(reports));
        leftAxis.setValueFormatter(new ClanReportsAxisIntFormatter(this));

        YAxis rightAxis = clanPointsChart.getAxisRight();
        rightAxis.setEnabled(false); // hide right axis

        clanPointsChart.getLegend().setEnabled(false); // hide legend

        ChartMarkerView marker = new ChartMarkerView(getActivity(), R.layout.chart_marker);
        clanPointsChart.setMarkerView(marker);

        clanPointsChart.setScaleEnabled(false); // disable zooming
        clanPointsChart.setData(data);
        // The chart library takes these extra offsets in dp; all four charts use the same 35 top
        // and 25 right.
        clanPointsChart.setExtraTopOffset(35f);
        clanPointsChart.setExtraRightOffset(25f);
        clanPointsChart.animateX(750);
    }

    /**
     * Entry x is the list position, so entry i lines up with label i from getEndDateLabels. The
     * data tags are 0 for members, 1 for points, 2 for wins and 3 for streak.
     */
    private LineData buildPointsData() {
        ArrayList<Entry> entries = new ArrayList<>();

        int i = 0;
        for (ReportDiff diff : reports) {
            Entry entry = new Entry(diff.getClanDiff().getFinalClanPoints(), i);
            entry.setData(1); // marks which chart the entry belongs to
            entries.add(entry);
            i++;
        }

        // initialise the chart library's utilities with a context
        Utils.init(getActivity());

        // The data set has a null label because the legend is hidden anyway.
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setDrawValues(false);

        return new LineData(ReportFormatter.getEndDateLabels(reports), dataSet);
    }

    /**
     * Same shape as buildPointsData, but it plots final member counts, uses tag 0 and the accent
     * colour, and does not initialise the chart utilities.
     */
    private LineData buildMembersData() {
        ArrayList<Entry> entries = new ArrayList<>();

        int i = 0;
        for (ReportDiff diff : reports) {
            Entry entry = new Entry(diff.getClanDiff().getFinalMembers(), i);
            entry.setData(0); // marks which chart the entry belongs to
            entries.add(entry);
            i++;
        }

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        dataSet.setDrawValues(false);

        return new LineData(ReportFormatter.getEndDateLabels(reports), dataSet);
    }

    /**
     * Plots final war wins with tag 2 in green, with x positions matching the date labels.
     */
    private LineData buildWinsData() {
        ArrayList<Entry> entries = new ArrayList<>();

        int i = 0;
        for (ReportDiff diff : reports) {
            Entry entry = new Entry(diff.getClanDiff().getFinalWarWins(), i);
            entry.setData(2); // marks which chart the entry belongs to
            entries.add(entry);
            i++;
        }

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.landing_green));
        dataSet.setDrawValues(false);

        return new LineData(ReportFormatter.getEndDateLabels(reports), dataSet);
    }

    /**
     * Plots the final war win streak with tag 3 in yellow, with x positions matching the date
     * labels.
     */
    private LineData buildWinStreakData() {
        ArrayList<Entry> entries = new ArrayList<>();

        int i = 0;
        for (ReportDiff diff : reports) {
            Entry entry = new Entry(diff.getClanDiff().getFinalWarWinStreak(), i);
            entry.setData(3); // marks which chart the entry belongs to
            entries.add(entry);
            i++;
        }

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.landing_yellow));
        dataSet.setDrawValues(false);

        return new LineData(ReportFormatter.getEndDateLabels(reports), dataSet);
    }

    /**
     * The label count is chosen from the members range. For example, a range of 0 or 1 forces 2
     * labels, 2 forces 3 labels and anything larger forces 4.
     */
    private void setupMembersChart(LineData data) {
        clanMembersChart.setDescription("");
        clanMembersChart.setDrawGridBackground(false);

        XAxis xAxis = clanMembersChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = clanMembersChart.getAxisLeft();
        int range = ReportFormatter.getMembersRange(reports);
        // small ranges get fewer axis labels
        if (range <= 1) {
            leftAxis.setLabelCount(2, true);
        } else if (range == 2) {
            leftAxis.setLabelCount(3, true);
        } else {
            leftAxis.setLabelCount(4, true); // force 4 labels
        }
        // The axis starts at the lowest member count rather than zero.
        leftAxis.setAxisMinValue(ReportFormatter.getMinMembers(reports));
        leftAxis.setValueFormatter(new ClanReportsAxisLabelFormatter(this));

        YAxis rightAxis = clanMembersChart.getAxisRight();
        rightAxis.setEnabled(false); // hide right axis

        clanMembersChart.getLegend().setEnabled(false); // hide legend

        ChartMarkerView marker = new ChartMarkerView(getActivity(), R.layout.chart_marker);
        clanMembersChart.setMarkerView(marker);

        clanMembersChart.setScaleEnabled(false); // disable zooming
        clanMembersChart.setData(data);
        clanMembersChart.setExtraTopOffset(35f);
        clanMembersChart.setExtraRightOffset(25f);
        clanMembersChart.animateX(750);
    }

    /**
     * Uses the same range-to-label rule as the members chart, based on war wins, with its own tick
     * formatter.
     */
    private void setupWinsChart(LineData data) {
        clanWinsChart.setDescription("");
        clanWinsChart.setDrawGridBackground(false);

        XAxis xAxis = clanWinsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = clanWinsChart.getAxisLeft();
        int range = ReportFormatter.getWarWinsRange(reports);
        // small ranges get fewer axis labels
        if (range <= 1) {
            leftAxis.setLabelCount(2, true);
        } else if (range == 2) {
            leftAxis.setLabelCount(3, true);
        } else {
            leftAxis.setLabelCount(4, true); // force 4 labels
        }
        leftAxis.setAxisMinValue(ReportFormatter.getMinWarWins(reports));
        leftAxis.setValueFormatter(new ClanReportsAxisTickFormatter(this));

        YAxis rightAxis = clanWinsChart.getAxisRight();
        rightAxis.setEnabled(false); // hide right axis

        clanWinsChart.getLegend().setEnabled(false); // hide legend

        ChartMarkerView marker = new ChartMarkerView(getActivity(), R.layout.chart_marker);
        clanWinsChart.setMarkerView(marker);

        clanWinsChart.setScaleEnabled(false); // disable zooming
        clanWinsChart.setData(data);
        clanWinsChart.setExtraTopOffset(35f);
        clanWinsChart.setExtraRightOffset(25f);
        clanWinsChart.animateX(750);
    }

    /**
     * Uses the same range-to-label rule again, based on the win streak, with the axis starting at
     * the smallest streak.
     */
    private void setupWinStreakChart(LineData data) {
        clanWinStreakChart.setDescription("");
        clanWinStreakChart.setDrawGridBackground(false);

        XAxis xAxis = clanWinStreakChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = clanWinStreakChart.getAxisLeft();
        int range = ReportFormatter.getWarWinStreakRange(reports);
        // small ranges get fewer axis labels
        if (range <= 1) {
            leftAxis.setLabelCount(2, true);
        } else if (range == 2) {
            leftAxis.setLabelCount(3, true);
        } else {
            leftAxis.setLabelCount(4, true); // force 4 labels
        }
        leftAxis.setAxisMinValue(ReportFormatter.getMinWarWinStreak(reports));
        leftAxis.setValueFormatter(new ClanReportsAxisValueFormatter(this));

        YAxis rightAxis = clanWinStreakChart.getAxisRight();
        rightAxis.setEnabled(false); // hide right axis

        clanWinStreakChart.getLegend().setEnabled(false); // hide legend

        ChartMarkerView marker = new ChartMarkerView(getActivity(), R.layout.chart_marker);
        clanWinStreakChart.setMarkerView(marker);

        clanWinStreakChart.setScaleEnabled(false); // disable zooming
        clanWinStreakChart.setData(data);
        clanWinStreakChart.setExtraTopOffset(35f);
        clanWinStreakChart.setExtraRightOffset(25f);
        clanWinStreakChart.animateX(750);
    }
}
