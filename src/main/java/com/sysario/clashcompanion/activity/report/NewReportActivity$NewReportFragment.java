/*
 * Lets the user schedule or cancel reports for one clan. The clan comes from the fragment
 * arguments. The button first offers schedule or unschedule, depending on whether the clan tag is
 * in the signed-in user's subscription list. A click shows the progress overlay and starts a
 * request, and the answer comes back as a bus event. On success the button flips, the subscription
 * list is updated and saved, and a dialog is shown. On failure the overlay is hidden and an error
 * is shown. Events are matched to this screen by activity id.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.requests.ScheduleReportRequest;
import com.sysario.clashcompanion.requests.UnscheduleReportRequest;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.squareup.otto.Subscribe;

public class NewReportActivity$NewReportFragment extends BaseFragment {

    @Bind(R.id.progress_bar_layout) RelativeLayout progressBarLayout;
    @Bind(R.id.new_report_header) TextView headerText;
    @Bind(R.id.schedule) Button scheduleButton;

    /**
     * Set in onAttach and used by the failure handler to handle errors and build the error dialog.
     */
    private NewReportActivity activity;
    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so the header and
     * button setup can use it.
     */
    private ClanDetails clanDetails;

    public static NewReportActivity$NewReportFragment newInstance(ClanDetails clanDetails) {
        NewReportActivity$NewReportFragment fragment = new NewReportActivity$NewReportFragment();

        Bundle args = new Bundle();
        args.putParcelable("clanDetails", clanDetails);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (NewReportActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clanDetails = getArguments().getParcelable("clanDetails");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(NewReportActivity.TAG, "onCreateView called");

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.new_report_fragment, container, false);
        ButterKnife.bind(this, rootView);

        headerText.setText(getString(R.string.new_reports_header, clanDetails.getName()));

        ApplicationSingleton app = (ApplicationSingleton) getActivity().getApplication();
        // The button mirrors the locally stored subscription list. If the list holds this clan's
        // tag, the button offers unschedule; otherwise it offers schedule.
        if (app.getUserAuth().getSubscriptions().contains(clanDetails.getTag())) {
            showUnscheduleButton();
        } else {
            showScheduleButton();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(NewReportActivity.TAG, "onDestroyView called");
    }

    @Subscribe
    public void onHttpResponseReceived(HttpResponseEvent event) {
        // Only events with this screen's activity id are handled. That id is the one
        // scheduleListener passes to the request constructors.
        if (getActivityId() == event.getActivityId()) {
            if ("scheduleReport".equals(event.getRequestType())) {
                AppLogger.logInfo(NewReportActivity.TAG, "scheduling report was successful");

                progressBarLayout.setVisibility(View.GONE);

                showUnscheduleButton();
                // subscribe adds the tag to the shared list and saves it, so the next onCreateView
                // picks the unschedule state again.
                subscribe();

                AnalyticsTracker.trackClanReportScheduled(clanDetails.getTag());

                new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.dialog_title_success))
                        .content(getString(R.string.new_reports_schedule_success))
                        .positiveText(R.string.button_ok).show();

            } else if ("unscheduleReport".equals(event.getRequestType())) {
                AppLogger.logInfo(NewReportActivity.TAG, "unscheduling report was successful");

                progressBarLayout.setVisibility(View.GONE);

                showScheduleButton();
                // unsubscribe removes the tag and saves the list, so the next onCreateView picks
                // the schedule state again.
                unsubscribe();

                AnalyticsTracker.trackClanReportUnscheduled(clanDetails.getTag());

                new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.dialog_title_success))
                        .content(getString(R.string.new_reports_unschedule_success))
                        .positiveText(R.string.button_ok).show();
            }
        } else {
            AppLogger.logInfo(NewReportActivity.TAG, "unknown request type: " + event.getRequestType());
        }
    }

    @Subscribe
    public void onHttpResponseReceived(HttpFailureEvent event) {
        if (getActivityId() == event.getActivityId()) {
            if ("scheduleReport".equals(event.getRequestType()) ||
                    "unscheduleReport".equals(event.getRequestType())) {
                AppLogger.logInfo(NewReportActivity.TAG, "request has failed: " + event.getRequestType());

                progressBarLayout.setVisibility(View.GONE);
                // A dialog with the error message appears only when handleError returns false.
                if (!ErrorMessages.handleError(event.getError(), activity)) {
                    String error = ErrorMessages.getErrorMessage(event.getError(), activity);
                    new MaterialDialog.Builder(activity).content(error).positiveText(R.string.button_ok).show();
                }
            }
        } else {
            AppLogger.logInfo(NewReportActivity.TAG, "unknown request type: " + event.getRequestType());
        }
    }

    /**
     * Runs through the debounced click listener that the binder attaches to the schedule button.
     */
    @OnClick(R.id.schedule) public void scheduleListener() {
        progressBarLayout.setVisibility(View.VISIBLE);

        // the button's tag holds the action it currently performs
        if (scheduleButton.getTag().equals("schedule")) {
            // The request object is not kept. The overlay stays visible until one of the handlers
            // above sees a matching schedule or unschedule event for this activity id.
            new ScheduleReportRequest(getActivity(), getActivityId(), clanDetails.getTag(), clanDetails.getName());
        } else {
            new UnscheduleReportRequest(getActivity(), getActivityId(), clanDetails.getTag());
        }
    }

    /**
     * scheduleListener reads the tag set here, so the tag, background and text must change
     * together to keep the button's look and its action in step.
     */
    private void showUnscheduleButton() {
        scheduleButton.setTag("unschedule");
        scheduleButton.setBackgroundResource(R.drawable.raised_button_google);
        scheduleButton.setText(getString(R.string.new_reports_unschedule));
    }

    private void showScheduleButton() {
        scheduleButton.setTag("schedule");
        scheduleButton.setBackgroundResource(R.drawable.raised_button_green);
        scheduleButton.setText(getString(R.string.new_reports_schedule));
    }

    /**
     * Changes the list held by the application object, which onCreateView also reads, then calls
     * saveUserAuth so the stored copy matches.
     */
    private void subscribe() {
        ApplicationSingleton app = (ApplicationSingleton) getActivity().getApplication();
        app.getUserAuth().getSubscriptions().add(clanDetails.getTag());

        AppPreferences.saveUserAuth(getActivity());
    }

    /**
     * Mirror of subscribe. It removes the tag from the shared list and then saves it.
     */
    private void unsubscribe() {
        ApplicationSingleton app = (ApplicationSingleton) getActivity().getApplication();
        app.getUserAuth().getSubscriptions().remove(clanDetails.getTag());

        AppPreferences.saveUserAuth(getActivity());
    }
}
