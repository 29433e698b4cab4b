// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, written for this project.
// It does: fetchAndActivate fetches the parameters from the local data service at
// System.getProperty("cricket.service") + "config" (a JSON object of name -> string value),
// activates them and completes with true; getString reads the activated values.
// It does not: defaults, caching, fetch intervals, or talk to Firebase.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the activated parameters fetched from the data service.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final OkHttpClient client = new OkHttpClient();
    private volatile Map<String, String> activated = new HashMap<>();

    /**
     * Firebase needs an initialized default FirebaseApp here and throws without one; this stub
     * needs none.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are accepted and not used.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Fetches and activates the parameters; the task fails when the property is missing, the
     * fetch fails, or the reply is not a JSON object of strings.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        String base = System.getProperty("cricket.service");
        if (base == null) {
            source.setException(new IllegalStateException("cricket.service is not set"));
            return source.getTask();
        }
        Request request;
        try {
            request = new Request.Builder().url(base + "config").build();
        } catch (RuntimeException e) {
            source.setException(e);
            return source.getTask();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                source.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("Config fetch failed with status " + response.code());
                    }
                    JsonObject object = new Gson().fromJson(response.body().string(), JsonObject.class);
                    Map<String, String> values = new HashMap<>();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        values.put(entry.getKey(), entry.getValue().getAsString());
                    }
                    activated = values;
                    // Always true here; Firebase completes with false when the fetched values were
                    // already active.
                    source.setResult(true);
                } catch (Exception e) {
                    source.setException(e);
                } finally {
                    response.close();
                }
            }
        });
        return source.getTask();
    }

    /**
     * Returns the activated value for key, or "" when there is none.
     */
    public String getString(String key) {
        String value = activated.get(key);
        return value != null ? value : "";
    }
}
