package com.ixveNo.livecricketscore;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.androidnetworking.AndroidNetworking;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.Mrec;

/**
 * Starts the networking library and places the StartApp ad views into the fragments' containers.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once in onCreate before any activity starts, so every screen's request finds the
        // library ready.
        AndroidNetworking.initialize(getApplicationContext());
    }

    public static void startAppBannerAd(Activity activity, FrameLayout container) {
        // Cleared first, so a repeated call leaves one ad view rather than a stack of them.
        container.removeAllViews();
        container.addView(new Banner(activity));
    }

    public static void startAppCoverAd(Activity activity, FrameLayout container) {
        container.removeAllViews();
        // The cover slot takes an Mrec in place of a Banner.
        container.addView(new Mrec(activity));
    }

    /**
     * The native banner container gets the StartApp banner too.
     */
    public static void fbNativeBanner(Activity activity, FrameLayout container) {
        startAppBannerAd(activity, container);
    }
}
