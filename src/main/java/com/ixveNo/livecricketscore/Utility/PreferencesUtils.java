/*
 * Keeps one shared instance for reading and writing strings in a private SharedPreferences file
 * named after the app name plus MyPref. getInstance must run before either accessor, since it sets
 * the static context and file name they use. Each call replaces the stored context with the one
 * passed in, so the most recent caller's context is the one held.
 */
package com.ixveNo.livecricketscore.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixveNo.livecricketscore.R;

public class PreferencesUtils {

    private static Context mContext;
    private static PreferencesUtils preferencesUtils = null;
    public static String PREF_NAME;


    public static PreferencesUtils getInstance(Context context) {
        mContext = context;
        PREF_NAME = context.getString(R.string.app_name) + "MyPref";
        if (preferencesUtils == null)
            preferencesUtils = new PreferencesUtils();
        return preferencesUtils;
    }

    public String getPrefString(String key) {
        if (mContext != null)
            return mContext.getSharedPreferences(
                    PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
        // A missing key and a null context both give an empty string.
        return "";
    }

    public void setPrefString(String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

}
