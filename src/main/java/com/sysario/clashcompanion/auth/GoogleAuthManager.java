package com.sysario.clashcompanion.auth;

import android.content.Context;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;

public class GoogleAuthManager {
    final static String TAG = GoogleAuthManager.class.getName();
    private static GoogleAuthManager instance = null;

    private n client;

    /**
     * Synchronized so that two threads calling this for the first time still end up sharing one
     * instance.
     */
    public synchronized static GoogleAuthManager getInstance() {
        if (instance == null) {
            instance = new GoogleAuthManager();
        }
        return instance;
    }

    public o createClientBuilder(Context context) {
        return new o(context);
    }

    public void signOut() {
        // Does nothing until setClient has supplied a client and client.i() returns true.
        if (client != null && client.i()) {
            com.google.android.gms.auth.api.a_2.q.b(client)
                    .a(new GoogleSignOutCallback(this));
            com.google.android.gms.auth.api.a_2.q.c(client)
                    .a(new GoogleDisconnectCallback(this));
        }
    }

    public void setClient(n client) {
        this.client = client;
    }
}
