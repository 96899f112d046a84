package com.sysario.clashcompanion.activity.startup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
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
import com.sysario.clashcompanion.service.GcmRegistrationIntentService;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.OnboardingUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Startup gate: after splashDelay it checks connectivity, then routes to the reset-password link,
 * a notification, onboarding, login, or the locations-then-leagues load that opens the landing
 * screen.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getName();

    Handler handler;
    /**
     * Milliseconds before SplashStartRunnable runs. SplashRetryDialogListener reuses it, so a
     * retry also waits 1000 ms.
     */
    int splashDelay = 1000;
    /**
     * A single kept instance lets onPause remove exactly the callback that was posted.
     */
    final Runnable splashRunnable = new SplashStartRunnable(this);
    /**
     * True while splashRunnable is posted and has not run, so onResume posts it again after
     * onPause removed it.
     */
    boolean startPending;
    /**
     * True while the locations and leagues load is under way.
     */
    private boolean loading;
    /**
     * Set by onPause when it cancelled that load, so onResume sends it again.
     */
    private boolean loadCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");

        AppLogger.logInfo(TAG, "starting splash delay");
        handler = new Handler();
        // The runnable runs on this main-thread looper, so it cannot fire before onCreate returns
        // and the bus registration below is done.
        handler.postDelayed(splashRunnable, splashDelay);
        startPending = true;

        // Paired with unregister in onDestroy, not onPause, so responses still reach this activity
        // while it is paused.
        RequestManager.getInstance().getBus().register(this);

        setContentView(R.layout.splash_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.logInfo(TAG, "onPause called");
        // These tags are the same request-type strings matched in onHttpResponseReceived, so
        // leaving stops the chain from opening the landing screen.
        RequestManager.getInstance().cancelRequests("locations");
        RequestManager.getInstance().cancelRequests("leagues");

        if (handler != null) {
            AppLogger.logInfo(TAG, "removing splashRunnable callback");
            // Without this the delayed startup could show dialogs or start activities after the
            // user left this screen.
            handler.removeCallbacks(splashRunnable);
        }
        loadCancelled = loading;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts again what onPause stopped, so a user who comes back goes on from the splash.
        if (startPending) {
            handler.removeCallbacks(splashRunnable);
            handler.postDelayed(splashRunnable, splashDelay);
        }
        if (loadCancelled) {
            loadCancelled = false;
            fetchLocations();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.logInfo(TAG, "onDestroy called");
        RequestManager.getInstance().getBus().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppLogger.logInfo(TAG, "onNewIntent called");
        // Only the stored intent changes. continueStartup reads getIntent(), so a new intent
        // matters only if startup has not run yet.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logInfo(TAG, "onActivityResult called");

        // Request code 1 is the report opened in handleNotificationIntent. Only RESULT_OK
        // continues routing.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    routeToStartScreen();
                }
        }
    }

    @Subscribe
    public void onHttpResponseReceived(HttpResponseEvent event) {
        //Called when a response from the server was received for the given request.

        if ("locations".equals(event.getRequestType())) {
            AppLogger.logInfo(TAG, "fetching locations was successful");

            //save this list to the application singleton
            Location places[] = (Location[]) event.getData();

            // Only named locations are stored in the singleton.
            ArrayList<Location> filteredPlaces = ReportFormatter.filterNamedLocations(places);

            ((ApplicationSingleton) getApplication()).setLocations(filteredPlaces);

            //if locations are successful we load the leagues request
            fetchLeagues();
        } else if ("leagues".equals(event.getRequestType())) {
            AppLogger.logInfo(TAG, "fetching leagues was successful");

            //save this list to the application singleton
            League leagues[] = (League[]) event.getData();

            // Copied into a new ArrayList so the stored list is resizable and separate from the
            // array.
            ArrayList<League> leaguesArrayList = new ArrayList<League>(Arrays.asList(leagues));

            ((ApplicationSingleton) getApplication()).setLeagues(leaguesArrayList);

            //if leagues are successful we launch the landing
            openLanding();
        } else if ("devices".equals(event.getRequestType())) {
            AppLogger.logInfo(TAG, "push token successfully registered");

            //nothing else to do here
        } else {
            AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
        }
    }

    @Subscribe
    public void onHttpResponseReceived(HttpFailureEvent event) {
        //Called when a failure occurred when creating the request or receiving the response

        if ("locations".equals(event.getRequestType()) || "leagues".equals(event.getRequestType())
                || "devices".equals(event.getRequestType())) {
            AppLogger.logInfo(TAG, "request has failed: " + event.getRequestType());
            // A failed load is not sent again on resume; the push token request is no part of it.
            loading = loading && "devices".equals(event.getRequestType());
            // Errors that ErrorMessages reports as handled get no dialog here. In either case no
            // next request is sent, so the chain stops.
            if (!ErrorMessages.handleError(event.getError(), this)) {
                String error = ErrorMessages.getErrorMessage(event.getError(), this);
                new MaterialDialog.Builder(this)
                        .content(error)
                        .positiveText(R.string.button_ok)
                        .show();
            }
        } else {
            AppLogger.logInfo(TAG, "unknown request type: " + event.getRequestType());
        }
    }

    /**
     * this method routes the user to onboarding or login, or starts loading the data for the landing activity
     */
    private void routeToStartScreen() {
        // Read before the onboarding check but used only in the last branch.
        final UserAuth userAuth = ((ApplicationSingleton) getApplication()).getUserAuth();

        // Onboarding comes before login. Each branch finishes so Back does not return to the
        // splash.
        if (!OnboardingUtils.isOnBoardingComplete(getApplicationContext())) {
            //the user has not completed onboarding yet.  We take them to onboarding
            startActivity(OnboardingActivity.createIntent(this));
            finish();
        } else if (userAuth == null) {
            //if the authorization is not set, then the user needs to log in
            startActivity(LoginActivity.createIntent(this));
            finish();
        } else {
            //some event tracking
            AnalyticsTracker.trackUserSession(userAuth.getEmail(), getString(R.string.app_version));

            //start the GCM registration service
            startService(new Intent(this, GcmRegistrationIntentService.class));

            //launch the application
            fetchLocations();
        }
    }

    private void handleResetPasswordLink() {
        Uri uri = getIntent().getData();
        // uri is non-null because continueStartup calls this only when getData() is set. A missing
        // or empty token falls back to normal routing.
        final String token = uri.getQueryParameter("token");

        if (!TextUtils.isEmpty(token)) {
            startActivity(ResetPasswordActivity.newIntent(SplashActivity.this, token));
            finish();
        } else {
            routeToStartScreen();
        }
    }

    private void handleNotificationIntent() {
        // getExtras() is non-null because continueStartup checked hasExtra. The type value itself
        // must be non-null: a switch on a null String throws NullPointerException.
        final String notificationType = getIntent().getExtras().getString("notificationType");
        final String clanName = getIntent().getExtras().getString("clanName");
        final String clanTag = getIntent().getExtras().getString("clanTag");
        AppLogger.logInfo(TAG, "handling push notification type: " + notificationType);

        switch (notificationType) {
            case "reportReady":
                //launch into the specific clan report
                startActivityForResult(ClanReportsPagingActivity.createIntent(this, clanTag, clanName), 1);
                return;
        }

        //continue with the normal startup routing
        routeToStartScreen();
    }

    /**
     * This call kicks off a chain of requests.  When the locations request is complete, the leagues request is sent from
     * onHttpResponseReceived, and when that one is complete the user is routed to the landing page.
     */
    private void fetchLocations() {
        // The response arrives on the bus as a "locations" event.
        loading = true;
        new LocationsRequest(this, 0);
    }

    private void fetchLeagues() {
        new LeaguesRequest(this, 0);
    }

    /**
     * Package-private so SplashStartRunnable can call it. OK re-posts the splash runnable, which
     * runs the connectivity check again.
     */
    final void showNoInternetDialog() {
        MaterialDialog.SingleButtonCallback callback = new SplashRetryDialogListener(this);
        new MaterialDialog.Builder(this)
                .title(R.string.error_no_internet_title)
                .content(R.string.error_no_internet_description)
                .positiveText(R.string.button_ok)
                .onPositive(callback)
                .show();
    }

    private void openLanding() {
        startActivity(LandingActivity.newIntent(this));
        // finish keeps the splash out of the back stack.
        finish();
    }

    /**
     * Order of precedence: a data URI (reset link), then a notification extra, then normal
     * routing.
     */
    final void continueStartup() {
        if (getIntent().getData() != null) {
            handleResetPasswordLink();
        } else if (getIntent().hasExtra("notificationType")) {
            handleNotificationIntent();
        } else {
            routeToStartScreen();
        }
    }

}
