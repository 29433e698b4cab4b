// Stand-in for the StartApp SDK's StartAppAd, written for this project.
// It does: accept the calls that turn off the splash and automatic interstitials; nothing else.
package com.startapp.android.publish.adsCommon;

/**
 * Full-screen ad switches; no-ops here.
 */
public class StartAppAd {

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
