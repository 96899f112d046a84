/*
 * Sign-up screen. signUpListener validates both fields and sends a SignUpRequest. The Otto
 * handlers then work through a chain keyed on request type: each step stores its result in
 * ApplicationSingleton and sends the next request under the same activity id. The overlay shown on
 * submit stays up through the whole chain; only a failure hides it, or the landing screen replaces
 * it. Replies are matched to this screen by getActivityId(), and onDestroyView cancels every
 * request type the chain may have pending.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Intent;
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
import com.sysario.clashcompanion.requests.SignUpRequest;
import com.sysario.clashcompanion.requests.SubscriptionRequest;
import com.sysario.clashcompanion.service.GcmRegistrationIntentService;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.AppUtils;
import com.sysario.clashcompanion.util.FormValidator;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects an email and a password and creates the account. A successful sign-up logs the user in
 * and runs the same chain as login: subscription, then locations, then leagues, then the landing
 * screen.
 */
public class SignUpActivity$SignUpFragment extends BaseFragment {

  @Bind(R.id.progress_bar_layout)
  RelativeLayout progressBarLayout;

  @Bind(R.id.email)
  EditText emailText;

  @Bind(R.id.password)
  EditText passwordText;

  public static SignUpActivity$SignUpFragment newInstance() {
    return new SignUpActivity$SignUpFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLogger.logInfo(SignUpActivity.TAG, "onCreateView called");

    View rootView = getActivity().getLayoutInflater().inflate(R.layout.sign_up_layout, container, false);
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.logInfo(SignUpActivity.TAG, "onDestroyView called");

    // Each cancel uses the request type string that the handlers below compare against.
    RequestManager.getInstance().cancelRequests("signUp");
    RequestManager.getInstance().cancelRequests("subscription");
    RequestManager.getInstance().cancelRequests("locations");
    RequestManager.getInstance().cancelRequests("leagues");
  }

  // only responses to requests made by this fragment are handled
  @Subscribe
  public void onHttpResponseReceived(HttpResponseEvent event) {
    if (getActivityId() == event.getActivityId()) {
      if ("signUp".equals(event.getRequestType())) {
        AppLogger.logInfo(SignUpActivity.TAG, "signing up was successful");

        // Relies on the signUp response carrying a UserAuth; any other type throws
        // ClassCastException.
        UserAuth auth = (UserAuth) event.getData();

        // Both a session and a sign-up are tracked, with "Email" given as the sign-up method.
        AnalyticsTracker.trackUserSession(auth.getEmail(), getString(R.string.app_version));
        AnalyticsTracker.trackUserSignUp(auth.getEmail(), "Email", getString(R.string.app_version));

        ((ApplicationSingleton) getActivity().getApplication()).setUserAuth(auth);
        // The auth is stored before this request is sent, because the subscription step reads it
        // back from the singleton.
        new SubscriptionRequest(getActivity(), getActivityId());

        // register with GCM
        if (AppUtils.isPlayServicesAvailable(getActivity())) {
          // Started only when Play Services are available; otherwise sign-up continues without
          // registration.
          Intent intent = new Intent(getActivity(), GcmRegistrationIntentService.class);
          getActivity().startService(intent);
        }
      } else if ("subscription".equals(event.getRequestType())) {
        String[] subscriptions = (String[]) event.getData();

        // This is the object stored in the signUp step, and it must be non-null here.
        UserAuth auth = ((ApplicationSingleton) getActivity().getApplication()).getUserAuth();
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
        AppLogger.logInfo(SignUpActivity.TAG, "unknown request type: " + event.getRequestType());
      }
    }
  }

  /**
   * A failed step stops the chain, because the next request is only sent on success.
   */
  @Subscribe
  public void onHttpResponseReceived(HttpFailureEvent event) {
    if (getActivityId() == event.getActivityId()) {
      // Hidden on a failure at any step, including steps after sign-up itself succeeded.
      progressBarLayout.setVisibility(View.GONE);
      AppLogger.logInfo(SignUpActivity.TAG, "request has failed: " + event.getRequestType());

      if ("signUp".equals(event.getRequestType())) {
        // A 409 response means the email already has an account.
        if (event.getError() != null
            && event.getError().networkResponse != null
            && event.getError().networkResponse.statusCode == HttpURLConnection.HTTP_CONFLICT) {
          showErrorDialog(getString(R.string.sign_up_email_taken));
        } else {
          // Any other sign-up failure gets the generic message, including one with no error or no
          // network response.
          showErrorDialog(getString(R.string.error_generic));
        }
      } else if (!ErrorMessages.handleError(event.getError(), getActivity())) {
        showErrorDialog(ErrorMessages.getErrorMessage(event.getError(), getActivity()));
      }
    }
  }

  @OnClick(R.id.sign_up)
  public void signUpListener() {
    // On invalid input nothing is sent and the progress overlay stays hidden.
    if (!FormValidator.validateEmail(getActivity(), emailText, R.string.sign_up_email_error)) {
      emailText.requestFocus();
    } else if (!FormValidator.validateNotEmpty(getActivity(), passwordText, R.string.sign_up_password_error)) {
      passwordText.requestFocus();
    } else {
      // Both values are trimmed before sending; for example, "pass " is sent as "pass".
      String email = emailText.getText().toString().trim();
      String password = passwordText.getText().toString().trim();
      progressBarLayout.setVisibility(View.VISIBLE);
      // The request object is not kept. Its outcome reaches this fragment only through the bus
      // events matched on getActivityId().
      new SignUpRequest(getActivity(), getActivityId(), email, password);
    }
  }

  /**
   * Marks onboarding complete and opens the landing screen. finishAffinity also closes the login
   * or onboarding screen below, so back does not return to it.
   */
  private void goToLanding() {
    AppPreferences.setOnBoardingComplete(getActivity());
    startActivity(LandingActivity.newIntent(getActivity()));
    getActivity().finishAffinity();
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
