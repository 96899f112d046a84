/*
 * Runs on the IntentService worker thread: it fetches the push token, then hands it to
 * DevicesRequest under a fixed negative id.
 */
package com.sysario.clashcompanion.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.requests.DevicesRequest;
import com.sysario.clashcompanion.util.AppLogger;

import java.io.IOException;

/**
 * Gets this install's push token and registers it for the logged in user with DevicesRequest.
 * Started after a login, a sign-up, a password reset and on every start with a saved user.
 */
public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = GcmRegistrationIntentService.class.getName();

    /**
     * Id sent with the devices request. No fragment has a negative id, so the reply goes to no
     * screen's handlers; the splash logs it whatever the id.
     */
    private static final int REQUEST_ID = -1;

    public GcmRegistrationIntentService() {
        // The name passed up only labels the worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on network work, which is why it runs here off the main thread. The
            // "GCM" scope asks for a messaging token for the sender id from resources.
            String token = instanceID.getToken(getString(R.string.gcm_sender_id), "GCM");
            AppLogger.logInfo(TAG, "push token received");

            new DevicesRequest(this, REQUEST_ID, token);
        } catch (IOException e) {
            // On failure the token is only logged and nothing here retries, so registration waits
            // for the next start of the service.
            AppLogger.logException(TAG, "failed to get the push token", e);
        }
    }
}
