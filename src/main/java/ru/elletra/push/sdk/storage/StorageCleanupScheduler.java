/*
 * Reads the two storage limits from PreferenceStore and, only when both are present, loads all
 * messages on the io scheduler and passes them to StorageCleanupObserver for pruning. If either
 * preference is missing, nothing is scheduled. A non-numeric value makes Integer.parseInt throw
 * out of this method before any query starts.
 */
package ru.elletra.push.sdk.storage;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

public class StorageCleanupScheduler {

    public static void scheduleCleanup(Context context) {
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        if (prefs.getString("storage_quantity") != null && prefs.getString("storage_days") != null) {
            int storage_quantity = Integer.parseInt(prefs.getString("storage_quantity"));
            int storage_days = Integer.parseInt(prefs.getString("storage_days"));

            LocalCache.getInstance(context).messageDao().getAllMessages()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new StorageCleanupObserver(storage_days, context, storage_quantity));
        }
    }
}
