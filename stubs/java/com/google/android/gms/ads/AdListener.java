// Stand-in for Google Mobile Ads' AdListener: told when a shown ad is closed. No ad is ever
// loaded here (see InterstitialAd), so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
