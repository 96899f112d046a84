// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize does nothing; there is no Facebook
// service here to configure.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
