/*
 * Signs the user in by email and password, Facebook or Google, then loads the account data the app
 * needs before it leaves this screen. Button handlers send a request and show the progress layout.
 * Responses come back as bus events, and only events with this screen's activity id are handled.
 * Each success handler sends the next request and stores its data on the application object, which
 * later steps read back. Failure events hide the progress layout and pick a dialog by request
 * type. onDestroyView cancels the chain's pending requests.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.BaseFragment;
import com.sysario.clashcompanion.auth.GoogleAuthManager;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.league.League;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.network.http.HttpFailureEvent;
import com.sysario.clashcompanion.network.http.HttpResponseEvent;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.requests.LeaguesRequest;
import com.sysario.clashcompanion.requests.LocationsRequest;
import com.sysario.clashcompanion.requests.LoginRequest;
import com.sysario.clashcompanion.requests.SocialLoginRequest;
import com.sysario.clashcompanion.requests.SubscriptionRequest;
import com.sysario.clashcompanion.service.GcmRegistrationIntentService;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.AppUtils;
import com.sysario.clashcompanion.util.FormValidator;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Login screen with email and password, Facebook and Google sign-in. A successful login starts a
 * chain of requests: subscription, then locations, then leagues, then the landing screen. Method
 * onConnectionFailed below is the Google client's connection-failure callback.
 */
public class LoginActivity$LoginFragment extends BaseFragment implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
        /**
         * Request code for the Google sign-in intent. onActivityResult sends results with this
         * code to handleSignInResult and every other code to the Facebook callback manager.
         */
        private static final int RC_SIGN_IN = 100;

        /**
         * This overlay is shown while a login is pending, and any failure event for this activity
         * hides it. It is bound in onCreateView and is null until then.
         */
        @Bind(R.id.progress_bar_layout)
        RelativeLayout progressBarLayout;
        /**
         * Read and trimmed in logInListener, and only after validateInput has checked it with
         * FormValidator.validateEmail.
         */
        @Bind(R.id.email)
        EditText emailText;
        /**
         * Trimmed before sending, so leading and trailing spaces in a password are dropped.
         * validateInput checks it only through FormValidator.validateNotEmpty.
         */
        @Bind(R.id.password)
        EditText passwordText;

        /**
         * Stays null if Play Services is unavailable in onCreate. For that reason
         * logInGoogleListener repeats the availability check before using it.
         */
        private com.google.android.gms.common.api.GoogleApiClient googleApiClient;
        /**
         * Created in onCreate and given every activity result whose request code is not
         * RC_SIGN_IN.
         */
        private CallbackManager callbackManager;
        /**
         * The host is captured here and used as the context for the chain's failure dialogs. The
         * cast throws ClassCastException if the host is not an AppCompatActivity.
         */
        private AppCompatActivity activity;

        public static LoginActivity$LoginFragment newInstance() {
            return new LoginActivity$LoginFragment();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            this.activity = (AppCompatActivity) context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The Google client is built only when Play Services is available. The options ask for
            // the email and for an ID token for the server client id, and handleSignInResult later
            // sends that token.
            if (AppUtils.isPlayServicesAvailable(getActivity())) {
                GoogleSignInOptions gso = new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getString(R.string.google_server_client_id))
                        .build();

                // This fragment is registered as the connection-failure listener, handled by
                // method onConnectionFailed.
                googleApiClient = GoogleAuthManager.getInstance().createClientBuilder(getActivity())
                        .enableAutoManage(getActivity(), this)
                        .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();

                // The same client goes to GoogleAuthManager. logInGoogleListener calls that
                // manager's signOut before each sign-in.
                GoogleAuthManager.getInstance().setClient(
                        googleApiClient
                );
            }

            // inistialize
            FacebookSdk.sdkInitialize(getActivity());
            // The Facebook SDK is initialised before the callback manager is created. The callback
            // manager is then registered with a FacebookLoginCallback that holds this fragment.
            callbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookLoginCallback(this));

        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {

            AppLogger.logInfo(LoginActivity.TAG, "onCreateView called");

            // Inflates with the host's inflater and attachToRoot false, so the container adds the
            // view itself.
            View rootView = getActivity().getLayoutInflater().inflate(R.layout.login_layout, container, false);

            // Binds the three view fields and the five click handlers. Every use of
            // progressBarLayout, emailText or passwordText depends on this call having run.
            ButterKnife.bind(this, rootView);

            return rootView;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Results with RC_SIGN_IN come from the intent started in logInGoogleListener. Every
            // other result, including the Facebook login screen's, goes to callbackManager.
            if (requestCode == RC_SIGN_IN) {

                com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);

            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();

            AppLogger.logInfo(LoginActivity.TAG, "onDestroyView called");

            // Cancels pending requests registered under the five type names the login chain uses.
            RequestManager.getInstance().cancelRequests("logIn");
            RequestManager.getInstance().cancelRequests("logInSocial");
            RequestManager.getInstance().cancelRequests("subscription");
            RequestManager.getInstance().cancelRequests("locations");
            RequestManager.getInstance().cancelRequests("leagues");
        }

        @com.squareup.otto.Subscribe
        public void onHttpResponseReceived(HttpResponseEvent event) {

            // Requests are created with getActivityId(), so this check skips events that belong to
            // other screens on the same bus.
            if (getActivityId() == event.getActivityId()) {

                // The email login stores the returned auth on the application object before the
                // subscription request is sent, because the subscription handler reads the auth
                // back from there.
                if ("logIn".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "logging in was successful");

                    // save the auth token
                    UserAuth auth = (UserAuth) event.getData();

                    AnalyticsTracker.trackUserSession(auth.getEmail(), getString(R.string.app_version));

                    ((ApplicationSingleton) getActivity().getApplication()).setUserAuth(auth);
                    // this is where we fetch all sorts of data
                    new SubscriptionRequest(getActivity(), getActivityId());

                    // register with GCM
                    if (AppUtils.isPlayServicesAvailable(getActivity())) {
                        // GCM registration starts as a separate service and only when Play
                        // Services is available. startService returns at once, so it does not
                        // delay the subscription step.
                        Intent intent = new Intent(getActivity(), GcmRegistrationIntentService.class);
                        getActivity().startService(intent);
                    }
                } else if ("logInSocial".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "logging in social was successful");

                    // save the auth token
                    UserAuth auth = (UserAuth) event.getData();

                    AnalyticsTracker.trackUserSession(auth.getEmail(), getString(R.string.app_version));
                    // Unlike the email branch, this branch also records a sign-up tagged "Social"
                    // on each success.
                    AnalyticsTracker.trackUserSignUp(auth.getEmail(), "Social", getString(R.string.app_version));

                    ((ApplicationSingleton) getActivity().getApplication()).setUserAuth(auth);
                    // this is where we fetch all sorts of data
                    new SubscriptionRequest(getActivity(), getActivityId());

                    // register with GCM
                    if (AppUtils.isPlayServicesAvailable(getActivity())) {
                        Intent intent = new Intent(getActivity(), GcmRegistrationIntentService.class);
                        getActivity().startService(intent);
                    }

                } else if ("subscription".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "fetching subscriptions was successful");

                    // The payload is a String array, copied element by element into the stored
                    // auth's subscription list. An empty array gives an empty list.
                    String[] subscriptions = (String[]) event.getData();

                    // Reads the auth that a login branch set, so this step must follow a
                    // successful login on the same application object.
                    UserAuth auth = ((ApplicationSingleton) getActivity().getApplication()).getUserAuth();
                    ArrayList<String> subs = new ArrayList<String>();
                    for (String subscription : subscriptions) {
                        subs.add(subscription);
                    }
                    auth.setSubscriptions(subs);

                    // Persists the auth after its subscriptions have been set.
                    AppPreferences.saveUserAuth(getActivity());

                    // and get the locations
                    new LocationsRequest(getActivity(), getActivityId());

                } else if ("locations".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "fetching locations up was successful");

                    // Stores the list returned by ReportFormatter.filterNamedLocations rather than
                    // the raw array, then asks for leagues.
                    ArrayList<Location> locations = ReportFormatter.filterNamedLocations((Location[]) event.getData());
                    ((ApplicationSingleton) getActivity().getApplication()).setLocations(locations);

                    // next up, get the leagues
                    new LeaguesRequest(getActivity(), getActivityId());

                } else if ("leagues".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "fetching leagues was successful");

                    League[] leagues = (League[]) event.getData();
                    // Arrays.asList is wrapped in a new ArrayList, so the stored list is a
                    // separate, resizable copy of the array.
                    ArrayList<League> leagueList = new ArrayList<>(Arrays.asList(leagues));
                    ((ApplicationSingleton) getActivity().getApplication()).setLeagues(leagueList);

                    // this is where we actually start the app for real
                    goToLanding();

                } else if ("devices".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "push notification was successfully registered");
                } else {
                    // Any other type with this activity id is only logged.
                    AppLogger.logInfo(LoginActivity.TAG, "unknown request type: " + event.getRequestType());
                }
            }
        }

        @com.squareup.otto.Subscribe
        public void onHttpResponseReceived(HttpFailureEvent event) {

            if (getActivityId() == event.getActivityId()) {
                // The progress layout is hidden for every failure event of this activity, whatever
                // its type, before the type is examined.
                progressBarLayout.setVisibility(View.GONE);

                // Both login kinds show login_error only when the error's network response has
                // status 403. A null error, a missing response or any other status, such as 500,
                // shows error_generic.
                if ("logIn".equals(event.getRequestType())
                        || "logInSocial".equals(event.getRequestType())) {
                    // failed logging in
                    AppLogger.logInfo(LoginActivity.TAG, "logging in has failed");

                    // display error
                    // catch specific error msgs
                    if (event.getError() != null
                            && event.getError().networkResponse != null
                            && event.getError().networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {

                        // login error
                        showErrorDialog(getString(R.string.login_error));
                    } else {
                        // generic
                        showErrorDialog(getString(R.string.error_generic));
                    }

                } else if ("subscription".equals(event.getRequestType())
                        || "locations".equals(event.getRequestType())
                        || "leagues".equals(event.getRequestType())) {

                    AppLogger.logInfo(LoginActivity.TAG, "request has failed: " + event.getRequestType());

                    // ErrorMessages.handleError is tried first. Only when it returns false is a
                    // dialog built from getErrorMessage. That dialog uses the activity field, not
                    // showErrorDialog, so it has no dismiss listener.
                    if (!ErrorMessages.handleError(event.getError(), activity)) {
                        String errorMessage = ErrorMessages.getErrorMessage(event.getError(), activity);
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).content(errorMessage).positiveText(R.string.button_ok).show();
                    }

                } else if ("devices".equals(event.getRequestType())) {
                    AppLogger.logInfo(LoginActivity.TAG, "push notification was not successfully registered");
                } else {
                    AppLogger.logInfo(LoginActivity.TAG, "unknown request type: " + event.getRequestType());
                }
            }
        }

        @OnClick(R.id.log_in)
        public void logInListener() {
            // Nothing is sent, and the progress layout stays hidden, unless validateInput passes.
            if (validateInput()) {
                String email = emailText.getText().toString().trim();
                String password = passwordText.getText().toString().trim();

                // Shown before sending. A logIn failure event hides it again.
                progressBarLayout.setVisibility(View.VISIBLE);

                new LoginRequest(getActivity(), getActivityId(), email, password);
            }
        }

        @OnClick(R.id.log_in_facebook)
        public void logInFacebookListener() {
            // Asks for the public_profile and email read permissions. The outcome comes back
            // through onActivityResult to callbackManager and then to the registered
            // FacebookLoginCallback.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
        }

        @OnClick(R.id.log_in_google)
        public void logInGoogleListener() {
            if (AppUtils.isPlayServicesAvailable(getActivity())) {
                // Signs out through GoogleAuthManager before the sign-in intent is built from the
                // same client.
                GoogleAuthManager.getInstance().signOut();
                Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Started from the fragment with RC_SIGN_IN. LoginActivity also forwards its
                // results to this fragment's onActivityResult.
                startActivityForResult(signInIntent, RC_SIGN_IN);
            } else {
                // need to display error
                showErrorDialog(getString(R.string.login_play_services_google_error));
            }
        }

        @OnClick(R.id.sign_up)
        public void signUpListener() {
            Intent intent = SignUpActivity.newIntent(getActivity());
            // Opens sign-up without finishing the host, so back returns to login.
            getActivity().startActivity(intent);
        }

        @OnClick(R.id.forgot_password)
        public void forgotPassword() {
            Intent intent = ForgotPasswordActivity.newIntent(getActivity());
            getActivity().startActivity(intent);
        }

        private void handleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
            AppLogger.logInfo(LoginActivity.TAG, "handleSignInResult: " + result.isSuccess());
            // A failed result is only logged. No dialog is shown and the progress layout stays as
            // it was.
            if (result.isSuccess()) {

                progressBarLayout.setVisibility(View.VISIBLE);

                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {

                    AnalyticsTracker.trackSimpleEvent("Login Google");

                    String email = acct.getEmail();
                    // Returns the token asked for with requestIdToken in onCreate.
                    String socialId = acct.getIdToken();

                    // The ID token is sent as the social id. A success arrives as the
                    // "logInSocial" response.
                    new SocialLoginRequest(getActivity(), getActivityId(), email, socialId);
                }
            }
        }

        private void goToLanding() {
            // Marks onboarding complete, opens the landing screen and finishes the host, so back
            // does not return to login.
            AppPreferences.setOnBoardingComplete(getActivity());
            Intent intent = LandingActivity.newIntent(getActivity());
            startActivity(intent);
            getActivity().finish();
        }

        private boolean validateInput() {
            // The email is checked first and the password only if the email passes, and the first
            // failing field gets focus. With both fields empty, only the email is flagged and the
            // method returns false.
            boolean valid = false;
            if (!FormValidator.validateEmail(getActivity(), emailText, R.string.login_email_error)) {
                emailText.requestFocus();
            } else if (!FormValidator.validateNotEmpty(getActivity(), passwordText, R.string.login_password_error)) {
                passwordText.requestFocus();
            } else {
                valid = true;
            }
            return valid;
        }

        // Google API client connection failure
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            AppLogger.logInfo(LoginActivity.TAG, "onConnectionFailed:" + connectionResult);

            // Goes through showErrorDialog, so dismissing this dialog reaches
            // LoginDismissDialogListener.
            showErrorDialog(getString(R.string.login_google_error));
        }

        void showErrorDialog(String message) {
            // Package-private. The OK button calls a LoginDismissDialogListener that holds this
            // fragment, and the dialog uses getActivity() as its context.
            LoginDismissDialogListener callback = new LoginDismissDialogListener(this);

            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                    .content(message)
                    .positiveText(R.string.button_ok)
                    .onPositive(callback)
                    .show();
        }
    }
