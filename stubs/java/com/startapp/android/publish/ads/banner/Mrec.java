// Stand-in for the StartApp SDK's Mrec (medium rectangle) view, written for this project.
// It does: exist as a plain empty FrameLayout. It does not: load or show any ad.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A medium-rectangle ad view that stays empty.
 */
public class Mrec extends FrameLayout {

    public Mrec(Activity activity) {
        super(activity);
    }
}
