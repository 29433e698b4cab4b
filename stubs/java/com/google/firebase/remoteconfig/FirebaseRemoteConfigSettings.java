// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, written for this project.
// It does: let the settings be built. It does not: keep or apply them (the stand-in always fetches).
package com.google.firebase.remoteconfig;

/**
 * Settings passed to FirebaseRemoteConfig.setConfigSettingsAsync.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /**
     * Builds the settings.
     */
    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
