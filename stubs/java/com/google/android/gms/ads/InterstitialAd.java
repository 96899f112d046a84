// Stand-in for Google Mobile Ads' InterstitialAd. There is no ad server here: loadAd only logs the
// request, no ad ever loads, isLoaded() is false and show() shows nothing, so callers take their
// "no ad" path.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "no ad server: ad unit " + adUnitId + " not loaded for " + request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.d(TAG, "show: ad unit " + adUnitId + " has no ad loaded");
    }
}
