// Stand-in for Fast Android Networking's ANError, written for this project.
// It does: carry a message and, for connection failures, a cause.
// It does not: carry error codes, error bodies or parsed error objects.
package com.androidnetworking.error;

/**
 * Error handed to ParsedRequestListener.onError. A connection failure has a cause whose own cause
 * is the IOException; an error status or a body that does not parse has no cause.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
