// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
package com.google.android.gms.ads;

/** The ad callbacks that the app overrides; each does nothing by default. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
