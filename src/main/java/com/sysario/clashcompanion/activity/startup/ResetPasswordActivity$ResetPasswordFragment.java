/*
 * Reset-password screen. resetListener sends the token from the arguments together with the new
 * password. The response handler then works through a chain keyed on event.getRequestType(): each
 * success stores its data on ApplicationSingleton and sends the next request under the same
 * activity id, until the leagues step opens the landing screen. Any failure hides the overlay and
 * shows a dialog. Because any step may still be pending when the view goes away, onDestroyView
 * cancels every request type in the chain.
 */
package com.sysario.clashcompanion.activity.startup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.league.League;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.requests.LeaguesRequest;
import com.sysario.clashcompanion.requests.LocationsRequest;
import com.sysario.clashcompanion.requests.ResetPasswordRequest;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.FormValidator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sends the new password with the link's token. A successful reset logs the user in; the OK of
 * the success dialog (ResetSuccessCallback) starts the same chain as login: subscription, then
 * locations, then leagues, then the landing screen.
 */
public class ResetPasswordActivity$ResetPasswordFragment extends BaseFragment {

  @Bind(R.id.progress_bar_layout)
  RelativeLayout progressBarLayout;

  @Bind(R.id.password)
  EditText passwordText;

  /**
   * The token travels in the arguments bundle, which survives re-creation of the fragment.
   * resetListener reads it back under the same "token" key.
   */
  public static ResetPasswordActivity$ResetPasswordFragment newInstance(String token) {
    ResetPasswordActivity$ResetPasswordFragment fragment = new ResetPasswordActivity$ResetPasswordFragment();
    Bundle bundle = new Bundle();
    bundle.putString("token", token);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.logInfo(ResetPasswordActivity.TAG, "onCreateView called");

    View rootView = getActivity().getLayoutInflater().inflate(R.layout.reset_password_layout, container, false);
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(ResetPasswordActivity.TAG, "onDestroyView called");

    RequestManager.getInstance().cancelRequests("resetPassword");
    RequestManager.getInstance().cancelRequests("subscription");
    RequestManager.getInstance().cancelRequests("locations");
    RequestManager.getInstance().cancelRequests("leagues");
  }

  // only responses to requests made by this fragment are handled
  @Subscribe
  public void onHttpResponseReceived(HttpResponseEvent event) {
    if (getActivityId() == event.getActivityId()) {
      if ("resetPassword".equals(event.getRequestType())) {
        AppLogger.logInfo(ResetPasswordActivity.TAG, "resetting the password was successful");
        // The overlay is hidden here, so the later steps of the chain run without it.
        progressBarLayout.setVisibility(View.GONE);

        // Relies on the resetPassword response carrying a UserAuth; any other type throws
        // ClassCastException.
        UserAuth auth = (UserAuth) event.getData();
        AnalyticsTracker.trackUserResetPassword(auth.getEmail(), getString(R.string.app_version));
        ((ApplicationSingleton) getActivity().getApplication()).setUserAuth(auth);

        new MaterialDialog.Builder(getActivity())
            .title(getString(R.string.dialog_title_success))
            .content(getString(R.string.reset_password_success))
            .positiveText(R.string.button_ok)
            .onPositive(new ResetSuccessCallback(this))
            .show();
      } else if ("subscription".equals(event.getRequestType())) {
        // Each branch casts getData() to the type its request returns, for example String[] for
        // subscription.
        String[] subscriptions = (String[]) event.getData();

        UserAuth auth = ((ApplicationSingleton) getActivity().getApplication()).getUserAuth();
        // The copy is a growable list, unlike the fixed-size view that Arrays.asList returns.
        auth.setSubscriptions(new ArrayList<String>(Arrays.asList(subscriptions)));

        // Saved after the subscriptions are set, so the stored auth includes them.
        AppPreferences.saveUserAuth(getActivity());

        new LocationsRequest(getActivity(), getActivityId());
      } else if ("locations".equals(event.getRequestType())) {
        // Only the locations that filterNamedLocations returns are stored, so the singleton may
        // hold fewer entries than the response did.
        ArrayList<Location> locations = ReportFormatter.filterNamedLocations((Location[]) event.getData());
        ((ApplicationSingleton) getActivity().getApplication()).setLocations(locations);

        new LeaguesRequest(getActivity(), getActivityId());
      } else if ("leagues".equals(event.getRequestType())) {
        League[] leagues = (League[]) event.getData();
        ((ApplicationSingleton) getActivity().getApplication()).setLeagues(new ArrayList<>(Arrays.asList(leagues)));

        // Reached only after the subscription, locations and leagues steps have all succeeded.
        goToLanding();
      } else {
        AppLogger.logInfo(ResetPasswordActivity.TAG, "unknown request type: " + event.getRequestType());
      }
    }
  }

  /**
   * A failed step stops the chain, because the next request is only sent on success.
   */
  @Subscribe
  public void onHttpResponseReceived(HttpFailureEvent event) {
    if (getActivityId() == event.getActivityId()) {
      // Hidden for a failure at any step, not only for the reset itself.
      progressBarLayout.setVisibility(View.GONE);
      AppLogger.logInfo(ResetPasswordActivity.TAG, "request has failed: " + event.getRequestType());

      if ("resetPassword".equals(event.getRequestType())) {
        showErrorDialog(getString(R.string.reset_password_error));
      } else if (!ErrorMessages.handleError(event.getError(), getActivity())) {
        showErrorDialog(ErrorMessages.getErrorMessage(event.getError(), getActivity()));
      }
    }
  }

  @OnClick(R.id.submit)
  public void resetListener() {
    // On invalid input nothing is sent and the progress overlay stays hidden.
    if (!FormValidator.validateNotEmpty(getActivity(), passwordText, R.string.sign_up_password_error)) {
      passwordText.requestFocus();
    } else {
      String password = passwordText.getText().toString().trim();
      progressBarLayout.setVisibility(View.VISIBLE);
      // getArguments() is set only when the fragment comes from newInstance. The token is null if
      // the intent carried none.
      new ResetPasswordRequest(getActivity(), getActivityId(), getArguments().getString("token"), password);
    }
  }

  /**
   * Marks onboarding complete before opening the landing screen, then finishes the host so that
   * back does not return here.
   */
  private void goToLanding() {
    AppPreferences.setOnBoardingComplete(getActivity());
    startActivity(LandingActivity.newIntent(getActivity()));
    getActivity().finish();
  }

  /**
   * No onPositive listener is set, so OK only closes the dialog and the user stays on the form.
   */
  private void showErrorDialog(String message) {
    new MaterialDialog.Builder(getActivity())
        .content(message)
        .positiveText(R.string.button_ok)
        .show();
  }
}
