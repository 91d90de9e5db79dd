// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
package com.google.android.gms.ads;

/** A request carries nothing here. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
