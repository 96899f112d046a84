/*
 * Lazily builds one shared holder for two interstitial ads, one for creating a report and one for
 * viewing a report, and starts loading both as soon as it is built. The debug_build boolean
 * resource decides two things separately: which ad unit IDs the constructor sets, and whether each
 * load request registers a test device. Callers take an ad through its getter and call the
 * matching load method to fetch a fresh one.
 */
package com.sysario.clashcompanion.tracking;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.util.AppLogger;

/**
 * This class acts as a facade to all Admobs tracking
 *
 */
public class AdmobsTracker {

    private static final String TAG = AdmobsTracker.class.getName();
    /**
     * Set by the first getInstance call and kept for the life of the process, so the context given
     * to any later call is ignored.
     */
    private static AdmobsTracker instance = null;

    private Context context;
    private InterstitialAd newReportAd;
    private InterstitialAd viewReportAd;

    /**
     * Ad unit IDs have to be set before loadAd, so the two load calls come last. In debug builds
     * both ads share the same test unit ID.
     */
    private AdmobsTracker(Context context) {
        this.context = context;
        boolean debug = context.getResources().getBoolean(R.bool.debug_build);

        newReportAd = new InterstitialAd(context);
        viewReportAd = new InterstitialAd(context);

        if (debug) {
            newReportAd.setAdUnitId(context.getString(R.string.admobs_test_id));
            viewReportAd.setAdUnitId(context.getString(R.string.admobs_test_id));
        } else {
            newReportAd.setAdUnitId(context.getString(R.string.admobs_new_report_id));
            viewReportAd.setAdUnitId(context.getString(R.string.admobs_view_report_id));
        }

        loadNewReportAd();
        loadViewReportAd();
    }

    public static AdmobsTracker getInstance(Context context) {
        AppLogger.logInfo(TAG, "initialize AdmobsTracker");

        if (instance == null) {
            // Create the instance
            instance = new AdmobsTracker(context);
        }
        // Return the instance
        return instance;
    }

    public void loadNewReportAd() {
        AdRequest adRequest;

        // Rereads the debug flag from resources on every call. In debug builds the request also
        // names a test device.
        if (context.getResources().getBoolean(R.bool.debug_build)) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("E39CDED222F94B7BE8EDEA91CA05CA1C")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        // Begin loading the ad.
        newReportAd.loadAd(adRequest);
    }

    public void loadViewReportAd() {
        AdRequest adRequest;

        if (context.getResources().getBoolean(R.bool.debug_build)) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("E39CDED222F94B7BE8EDEA91CA05CA1C")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        // Begin loading the ad.
        viewReportAd.loadAd(adRequest);
    }

    /**
     * Returns the same object on every call. An interstitial is shown once, so after showing it a
     * caller calls loadNewReportAd to have another ad ready.
     */
    public InterstitialAd getNewReportAd() {
        return newReportAd;
    }

    public InterstitialAd getViewReportAd() {
        return viewReportAd;
    }
}
