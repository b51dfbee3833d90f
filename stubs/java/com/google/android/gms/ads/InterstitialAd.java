package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): no ad ever
 * loads, so isLoaded() is false and the screens go on without one.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here, where the library shows a loaded ad full-screen.
     */
    public void show() {
    }
}
