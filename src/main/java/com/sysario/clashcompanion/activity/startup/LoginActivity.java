/*
 * Hosts the login fragment in the container view, sets the toolbar title and records a "Log In"
 * analytics event. It passes activity results on to that fragment, which handles the Google and
 * Facebook sign-in results.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class LoginActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a login activity is already in the task, the activities
        // above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    static final String TAG = LoginActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");

        AnalyticsTracker.trackSimpleEvent("Log In");

        getToolbar().setTitle(getString(R.string.login_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, so adding it again would stack two.
        if (savedInstanceState == null) {
            LoginActivity$LoginFragment fragment = LoginActivity$LoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, results started from the activity would not reach the
        // fragment's RC_SIGN_IN and Facebook handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
