// Stand-in for AdMob's AdListener, written for this project.
// It does: define the ad callbacks with empty bodies. Only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

/**
 * Ad event callbacks; subclasses override the ones they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
