// Stand-in for Crashlytics (com.crashlytics.android), which is not served here: a Fabric Kit whose
// log lines, exceptions, keys and user name are written to Logcat (tag "Crashlytics" unless the
// caller gives one) instead of being sent to a crash server.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, "setString " + key + "=" + value);
    }

    public static void setInt(String key, int value) {
        Log.d(TAG, "setInt " + key + "=" + value);
    }

    public static void setUserName(String name) {
        Log.d(TAG, "setUserName " + name);
    }
}
