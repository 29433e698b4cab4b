// Stand-in for Fast Android Networking's ParsedRequestListener, written for this project.
// It does: define the two callbacks; both are called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Receives the parsed body of a request, or the error.
 */
public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
