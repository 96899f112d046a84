/*
 * Static helpers that check device state, read app version details and format timestamps. The
 * network and Play services checks query system services on every call. The version getters read
 * the installed package info and fall back to resource defaults. The three formatters each turn a
 * millisecond time into text using the default locale and time zone.
 */
package com.sysario.clashcompanion.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sysario.clashcompanion.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {

    protected static final String TAG = AppUtils.class.getName();

    /**
     * Only Wi-Fi and mobile data are checked. A network that is still connecting counts as
     * available. Returns false when the connectivity service is missing.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = null;
        NetworkInfo mobileInfo = null;
        if (connectivityManager != null) {
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }

        boolean connectedWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        boolean connectedMobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();

        return connectedWifi || connectedMobile;
    }

    /**
     * Any result other than SUCCESS counts as unavailable, including states the user could resolve
     * by updating Play services.
     */
    public static boolean isPlayServicesAvailable(Context context) {

        boolean isAvailable = true;
        int result = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);

        if (result != ConnectionResult.SUCCESS) {
            AppLogger.logInfo(TAG, "google play services are not available");
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Starts from the app_version string resource and replaces it with the package's versionName
     * when that name is not null.
     */
    public static String getAppVersionName(Context context) {
        String defaultVersion = context.getResources().getString(R.string.app_version);
        String appVersionName = defaultVersion;

        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                appVersionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the resource default is returned.
            AppLogger.logInfo(TAG, "name not found: " + e.getMessage());
        }

        return appVersionName;
    }

    public static int getAppVersionCode(Context context) {
        int defaultVersionCode = context.getResources().getInteger(R.integer.version_code);
        int appVersionCode = defaultVersionCode;

        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // A versionCode of 0 is treated as unset, so the version_code integer resource is used
            // instead.
            if (info.versionCode != 0) {
                appVersionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logInfo(TAG, "code not found: " + e.getMessage());
        }

        return appVersionCode;
    }

    public static String getAndroidVersion() {
        // Example: a device reporting release "9" gives "Android Version 9".
        return "Android Version " + Build.VERSION.RELEASE;
    }

    public static String formatDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Example: 0 ms in UTC with an English locale gives "January 01, 1970". The month name
        // follows the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

    public static String formatTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        // Example: 13:05 in an English locale formats as "1:05 PM" and is lowercased to "1:05 pm".
        // toLowerCase uses the default locale.
        return timeFormat.format(calendar.getTime()).toLowerCase();
    }

    public static String formatShortDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // The month has no padding but the day does, so March 5 gives "3-05". No year is included.
        SimpleDateFormat dateFormat = new SimpleDateFormat("M-dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }
}
