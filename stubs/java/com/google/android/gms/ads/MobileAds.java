// Stand-in for AdMob's MobileAds, written for this project.
// It does: nothing; no ad SDK is started and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad SDK start-up; a no-op here.
 */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
