// Stand-in for Google Play services' GoogleApiClient. No Play services process is contacted: a
// client built with enableAutoManage counts as connected (the real one connects itself when its
// activity starts); the connection-failure listener is never called, as nothing can fail here.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private final boolean connected;

    GoogleApiClient(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private FragmentActivity autoManageActivity;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            // Ignores the api and its options; the real builder records them for the client it
            // builds.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(autoManageActivity != null);
        }
    }
}
