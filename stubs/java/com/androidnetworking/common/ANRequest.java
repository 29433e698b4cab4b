// Stand-in for Fast Android Networking's ANRequest, written for this project.
// It does: one asynchronous GET on OkHttp with the added headers, the body parsed with Gson into
// the class asked for (or a List of it), the listener called on the main thread.
// It does not: other methods, caching, priorities, tags, cancelling, other response types.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built GET request; getAsObject or getAsObjectList sends it.
 */
public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final GetRequestBuilder builder;

    private ANRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the request and parses the body into objectClass.
     */
    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        send(objectClass, listener);
    }

    /**
     * Sends the request and parses the body into a List of objectClass.
     */
    public <T> void getAsObjectList(Class<T> objectClass, ParsedRequestListener<List<T>> listener) {
        send(TypeToken.getParameterized(List.class, objectClass).getType(), listener);
    }

    private <R> void send(final Type type, final ParsedRequestListener<R> listener) {
        Request request;
        try {
            Request.Builder requestBuilder = new Request.Builder().url(builder.url);
            for (String[] header : builder.headers) {
                requestBuilder.addHeader(header[0], header[1]);
            }
            request = requestBuilder.build();
        } catch (RuntimeException e) {
            // A missing or malformed url: an error without a cause.
            deliverError(listener, new ANError("Bad url: " + builder.url));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException sits two levels down: ANError -> wrapper -> IOException.
                deliverError(listener, new ANError("connectionError", new Exception(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliverError(listener, new ANError("connectionError", new Exception(e)));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // Fast Android Networking's ANError would carry this code and the body; here
                    // only the message holds the code.
                    deliverError(listener, new ANError("Error status " + response.code()));
                    return;
                }
                final R parsed;
                try {
                    parsed = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    // No cause here, so callers do not take it for a connection failure.
                    deliverError(listener, new ANError("parseError: " + e.getMessage()));
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(parsed);
                    }
                });
            }
        });
    }

    private static void deliverError(final ParsedRequestListener<?> listener, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * Collects the url and headers of a GET request.
     */
    public static class GetRequestBuilder {

        private final String url;
        private final List<String[]> headers = new ArrayList<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            headers.add(new String[]{key, value});
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
