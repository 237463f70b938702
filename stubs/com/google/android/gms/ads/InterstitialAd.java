/*
 * Stand-in for the ad service's InterstitialAd (stubs/, see README): the ad service is not
 * rebuilt. loadAd fills an ad at once; show uses it up and, as nothing is displayed, closes it at
 * once through the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No check that an ad unit id was set, unlike the library, which then throws.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdClosed();
    }
}
