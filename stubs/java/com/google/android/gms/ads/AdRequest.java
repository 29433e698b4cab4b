// Stand-in for AdMob's AdRequest, written for this project.
// It does: nothing but exist, so loadAd can be called; it carries no targeting.
package com.google.android.gms.ads;

/**
 * An ad request; empty in this stand-in.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
