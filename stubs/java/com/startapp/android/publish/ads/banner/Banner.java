// Stand-in for the StartApp SDK's Banner view, written for this project.
// It does: exist as a plain empty FrameLayout. It does not: load or show any ad.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A banner ad view that stays empty.
 */
public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
