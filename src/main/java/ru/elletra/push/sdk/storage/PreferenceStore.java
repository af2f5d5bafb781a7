/*
 * Wraps one private SharedPreferences file, named from the app's package name plus a fixed suffix,
 * and shares a single instance process-wide. Each read runs on a new single-thread executor while
 * the caller blocks on the Future. Any failure becomes false or null instead of an exception.
 */
package ru.elletra.push.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PreferenceStore {
    public static volatile PreferenceStore instance;
    public final SharedPreferences sPref;
    public final SharedPreferences prefs, preferences;

    /**
     * The context is used only on the call that creates the instance; later calls ignore it.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    private Boolean readBooleanTrue(String key) {
        return sPref.getBoolean(key, true);
    }

    private Boolean readBooleanFalse(String key) {
        return sPref.getBoolean(key, false);
    }

    private String readString(String key) {
        return sPref.getString(key, null);
    }

    /**
     * Returns true for a key that was never stored, but false if the read throws.
     */
    public boolean isEnabled(String flag) {
        try {
            // shutdown lets the worker thread finish after its one task, and get blocks, so the
            // call still behaves synchronously.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<Boolean> future = executor.submit(() -> this.readBooleanTrue(flag));
            executor.shutdown();
            return future.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike isEnabled, a missing key reads as false here.
     */
    public boolean isFlagSet(String flag) {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<Boolean> future = executor.submit(() -> this.readBooleanFalse(flag));
            executor.shutdown();
            return future.get();
        } catch (Exception e) {
            return false;
        }
    }

    public String getString(String key) {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(() -> this.readString(key));
            executor.shutdown();
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    public PreferenceStore(Context context) {
        String prefsName = context.getPackageName() + "HIDDEN_PREFS";
        sPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // All three fields point at the same SharedPreferences object.
        prefs = preferences = sPref;
    }
}
