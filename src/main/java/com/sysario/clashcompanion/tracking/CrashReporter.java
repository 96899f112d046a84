/*
 * Starts Crashlytics through Fabric and attaches device and app details to later reports: the OS
 * version text, the app version name and code, and the email of the application's UserAuth when
 * one is held.
 */
package com.sysario.clashcompanion.tracking;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppUtils;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {

    private static final String TAG = CrashReporter.class.getName();

    public static void initCrashlytics(Context context) {
        // Fabric is started before the log call, so AppLogger, which checks Fabric.isInitialized,
        // sends this message to Crashlytics.
        Fabric.with(context, new Crashlytics());
        AppLogger.logInfo(TAG, "initializing crashlytics");

        // The cast requires the app's Application class to be ApplicationSingleton.
        ApplicationSingleton application = (ApplicationSingleton) context.getApplicationContext();
        UserAuth userAuth = application.getUserAuth();

        Crashlytics.setString("os_version", AppUtils.getAndroidVersion());
        Crashlytics.setString("version_name", AppUtils.getAppVersionName(context));
        Crashlytics.setInt("version_code", AppUtils.getAppVersionCode(context));

        if (userAuth != null) {
            Crashlytics.setUserName(userAuth.getEmail());
        }
    }
}
