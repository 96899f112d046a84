/*
 * Lists a clan's daily reports inside the paging activity and lets the user open one or drop the
 * clan's report schedule. Each action sends a request tagged with this fragment's id, and replies
 * arrive over the bus, told apart by type. "clanReports" fills and sorts the list, and
 * "reportRead" flags the selected report as read. "unscheduleReport" removes the clan from the
 * saved subscriptions and shows a success dialog. Opening a report may first show a shared
 * interstitial ad. The list, the selected report and whether loading finished are kept across
 * recreation.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.activity.report.ReportDetailsActivity;
import com.sysario.clashcompanion.adapter.ClanDailyReportsClickListener;
import com.sysario.clashcompanion.adapter.ClanDailyReportsListAdapter;
import com.sysario.clashcompanion.model.comparator.ReportDateComparator;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.ClanReportsRequest;
import com.sysario.clashcompanion.requests.ReportReadRequest;
import com.sysario.clashcompanion.requests.UnscheduleReportRequest;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AdmobsTracker;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ClanDailyReportsFragment extends BaseFragment
  implements ClanDailyReportsClickListener {
  private static final String TAG = ClanDailyReportsFragment.class.getName();

  @Bind(R.id.progress_bar_layout) RelativeLayout progressBarLayout;
  @Bind(R.id.list) RecyclerView reportsListView;
  @Bind(R.id.content_empty_layout) LinearLayout emptyLayout;

  /**
   * Set in onAttach, so the host must be a ClanReportsPagingActivity; error dialogs use it as
   * their context.
   */
  private ClanReportsPagingActivity pagingActivity;

  private ArrayList<ReportDiff> reports;
  private ClanDailyReportsListAdapter adapter;
  /**
   * The report last tapped. reportRead replies and openReport act on it, and it is saved with the
   * instance state.
   */
  private ReportDiff selectedReport;

  /**
   * True once a "clanReports" reply succeeded; a failure leaves it false, so a recreated view asks
   * again.
   */
  private boolean requestComplete;

  public static ClanDailyReportsFragment newInstance(String clanTag) {
    ClanDailyReportsFragment fragment = new ClanDailyReportsFragment();
    Bundle args = new Bundle();
    args.putString("clanTag", clanTag);
    fragment.setArguments(args);
    return fragment;
  }

  public ClanDailyReportsFragment() {
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    pagingActivity = (ClanReportsPagingActivity) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An empty adapter exists before any view, so onCreateView can attach it and onResume can
    // refresh it.
    adapter = new ClanDailyReportsListAdapter(new ArrayList<ReportDiff>());
  }

  @Override public void onResume() {
    super.onResume();

    if (adapter != null) {
      // Redraws rows from the current report objects, which this fragment may have changed while
      // the screen was away, such as the read flag set by a reportRead reply.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    AppLogger.logInfo(TAG, "onCreateView called");

    View rootView = inflater.inflate(R.layout.clan_reports_daily_layout, container, false);
    ButterKnife.bind(this, rootView);

    // Example: saved with requestComplete true and five reports, the list is redrawn without a
    // request; saved while still loading, the reports are fetched again.
    if (savedInstanceState != null) {
      reports = savedInstanceState.getParcelableArrayList("reports");
      selectedReport = savedInstanceState.getParcelable("report");
      requestComplete = savedInstanceState.getBoolean("requestComplete");

      if (!requestComplete) {
        loadReports();
      } else {
        showReports();
      }
    } else {
      loadReports();
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    reportsListView.setLayoutManager(layoutManager);

    // showReports may already have replaced adapter, so these lines attach whichever adapter is
    // current and route row taps to onItemClick.
    adapter.setListener(this);
    reportsListView.setAdapter(adapter);

    // The interstitial is shared through AdmobsTracker, so each new view installs its own listener
    // on it.
    AdmobsTracker.getInstance(getActivity()).getViewReportAd().setAdListener(new ClanDailyReportsAdListener(this));

    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(TAG, "onDestroyView called");
    RequestManager.getInstance().cancelRequests("clanReports");
    RequestManager.getInstance().cancelRequests("reportRead");
    RequestManager.getInstance().cancelRequests("unscheduleReport");
    // The shared ad outlives this view; its listener would otherwise keep this fragment.
    AdmobsTracker.getInstance(getActivity()).getViewReportAd().setAdListener(null);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // reports may be null here if no non-empty reply has come yet.
    outState.putParcelableArrayList("reports", reports);
    outState.putParcelable("report", selectedReport);
    outState.putBoolean("requestComplete", requestComplete);
  }

  @Override public void onItemClick(View view, int position) {
    // Position indexes reports, the same list the current adapter was built from in showReports.
    selectedReport = reports.get(position);

    // Show the interstitial ad if one is ready, otherwise open the report directly.
    if (AdmobsTracker.getInstance(getActivity().getApplicationContext()).getViewReportAd().isLoaded()) {
      // When the ad is shown, the report does not open here; selectedReport stays set for
      // openReport to use later.
      AdmobsTracker.getInstance(getActivity().getApplicationContext()).getViewReportAd().show();
    } else {
      openReport();
    }
  }

  @Subscribe public void onHttpResponseReceived(HttpResponseEvent event) {
    if (this.getActivityId() == event.getActivityId()) {
      if ("clanReports".equals(event.getRequestType())) {
        AppLogger.logInfo(TAG, "fetching clan reports was successful");
        requestComplete = true;
        progressBarLayout.setVisibility(View.GONE);
        ReportDiff[] reportsArray = (ReportDiff[]) event.getData();

        // An empty array leaves reports unchanged; on a first load it stays null, and showReports
        // shows the empty layout.
        if (reportsArray.length > 0) {
          reports = new ArrayList<>(Arrays.asList(reportsArray));
        }

        showReports();
      } else if ("reportRead".equals(event.getRequestType())) {
        AppLogger.logInfo(TAG, "report read was successful");
        // selectedReport was taken from reports on tap, so unless state was restored in between it
        // is the same object the adapter lists.
        selectedReport.setWasRead(true);
      } else if ("unscheduleReport".equals(event.getRequestType())) {
        AppLogger.logInfo(TAG, "unschedule report was successful");
        String clanTag = getArguments().getString("clanTag");

        // The local subscription list and its saved copy change only after the server confirms.
        unsubscribe();

        progressBarLayout.setVisibility(View.GONE);
        AnalyticsTracker.trackClanReportUnscheduled(clanTag);

        ClanDailyReportsUnsubscribeCallback callback = new ClanDailyReportsUnsubscribeCallback(this);

        new MaterialDialog.Builder(getActivity()).title(getString(R.string.dialog_title_success))
          .content(getString(R.string.clan_report_unsubscribe_success))
          .positiveText(R.string.button_ok)
          .onPositive(callback)
          .show();
      }
    } else {
      AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
    }
  }

  @Subscribe public void onHttpResponseReceived(HttpFailureEvent event) {
    if (this.getActivityId() == event.getActivityId()) {
      // All three request types share one failure path: the spinner hides and an error is shown.
      if ("clanReports".equals(event.getRequestType())
          || "reportRead".equals(event.getRequestType())
          || "unscheduleReport".equals(event.getRequestType())) {
        AppLogger.logInfo(TAG, "request has failed: " + event.getRequestType());
        progressBarLayout.setVisibility(View.GONE);

        // When handleError returns false, a plain dialog shows the text from getErrorMessage with
        // an OK button.
        if (!ErrorMessages.handleError(event.getError(), pagingActivity)) {
          String message = ErrorMessages.getErrorMessage(event.getError(), pagingActivity);

          new MaterialDialog.Builder(pagingActivity).content(message)
            .positiveText(R.string.button_ok)
            .show();
        }
      }
    } else {
      AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
    }
  }

  @OnClick(R.id.unschedule_empty)
  public void unscheduleButtonListener() {
    // The spinner stays up until the unschedule reply or its failure hides it.
    progressBarLayout.setVisibility(View.VISIBLE);
    String clanTag = getArguments().getString("clanTag");
    new UnscheduleReportRequest(getActivity(), getActivityId(), clanTag);
  }

  public ArrayList<ReportDiff> getReports() {
    // Returns the field itself, not a copy: it is null until a non-empty reply, and showReports
    // sorts it in place.
    return reports;
  }

  private void loadReports() {
    progressBarLayout.setVisibility(View.VISIBLE);
    String clanTag = getArguments().getString("clanTag");
    new ClanReportsRequest(getActivity(), getActivityId(), clanTag);
  }

  private void showReports() {
    if (reports != null && reports.size() > 0) {
      emptyLayout.setVisibility(View.GONE);
      // Sorting in place also reorders the list that getReports returns and that onItemClick
      // indexes, so row positions and list positions stay in step.
      Collections.sort(reports, new ReportDateComparator());

      // A new adapter over the same list; the listener must be set again because the new object
      // does not carry it over from the old one.
      adapter = new ClanDailyReportsListAdapter(reports);
      reportsListView.setAdapter(adapter);
      adapter.setListener(this);
      adapter.notifyDataSetChanged();
    } else {
      // The list view keeps whatever adapter it already had.
      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  final void openReport() {
    // Null when nothing has been tapped yet.
    if (selectedReport != null) {
      // The read request goes out before the details screen starts, so its reply can arrive while
      // that screen is open.
      markReadIfUnread(selectedReport);
      Intent viewReportIntent = ReportDetailsActivity.createIntent(getActivity(), selectedReport);
      startActivity(viewReportIntent);
    }
  }

  private void markReadIfUnread(ReportDiff report) {
    // The flag only turns true when the reply arrives, so opening the same report twice before
    // then sends two requests.
    if (!report.isWasRead()) {
      new ReportReadRequest(getActivity(), getActivityId(), report.getId());
    }
  }

  private void unsubscribe() {
    // Removes the clan tag from the signed-in user's subscriptions in the application object, then
    // saves the user auth through AppPreferences.
    String clanTag = getArguments().getString("clanTag");
    ((ApplicationSingleton) getActivity().getApplication())
      .getUserAuth()
      .getSubscriptions()
      .remove(clanTag);

    AppPreferences.saveUserAuth(getActivity());
  }
}
