// Stand-in for Fast Android Networking (com.androidnetworking), written for this project.
// It does: initialize(Context) and get(url) for plain GET requests run on OkHttp.
// It does not: other HTTP methods, caching, priorities, tags, cancelling, uploads or downloads.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point the app uses to start GET requests.
 */
public class AndroidNetworking {

    /**
     * Nothing to set up in this stand-in; kept so the application can call it.
     */
    public static void initialize(Context context) {
    }

    /**
     * Starts a GET request to the given url.
     */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
