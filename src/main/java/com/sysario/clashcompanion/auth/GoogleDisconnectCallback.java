/*
 * Receives the Status of the revokeAccess call started by GoogleAuthManager.signOut and logs a
 * fixed message under the manager's TAG.
 */
package com.sysario.clashcompanion.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.sysario.clashcompanion.util.AppLogger;

class GoogleDisconnectCallback implements ResultCallback<Status> {
    final GoogleAuthManager manager;

    GoogleDisconnectCallback(GoogleAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Status status) {
        // The Status argument is not read, so the same line is logged for every result.
        AppLogger.logInfo(GoogleAuthManager.TAG, "google accounts disconnected successful");
    }
}
