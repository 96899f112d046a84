/*
 * Keeps one shared Google API client and uses it to sign the user out of Google. getInstance
 * creates the single manager on first use. setClient must supply a connected client before signOut
 * can do anything. signOut then starts a sign-out and an access revocation together, and their
 * results go to GoogleSignOutCallback and GoogleDisconnectCallback.
 */
package com.sysario.clashcompanion.auth;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleAuthManager {
    final static String TAG = GoogleAuthManager.class.getName();
    private static GoogleAuthManager instance = null;

    private GoogleApiClient client;

    /**
     * Synchronized so that two threads making the first call together cannot each create a
     * manager.
     */
    public synchronized static GoogleAuthManager getInstance() {
        if (instance == null) {
            instance = new GoogleAuthManager();
        }
        return instance;
    }

    public GoogleApiClient.Builder createClientBuilder(Context context) {
        return new GoogleApiClient.Builder(context);
    }

    public void signOut() {
        // Does nothing until setClient has supplied a client and client.isConnected() returns true.
        if (client != null && client.isConnected()) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(client)
                    .setResultCallback(new GoogleSignOutCallback(this));
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.revokeAccess(client)
                    .setResultCallback(new GoogleDisconnectCallback(this));
        }
    }

    public void setClient(GoogleApiClient client) {
        this.client = client;
    }
}
