// Stand-in for the StartApp SDK's StartAppSDK, written for this project.
// It does: nothing; no ad SDK is started and no ad ever loads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Ad SDK start-up; a no-op here.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
