/*
 * Receives the number of rows removed by the quantity-limit delete that StorageCleanupObserver
 * starts, and reports the outcome to EventLogger under the storage-cleanup source. A positive
 * count is logged as an INFO success with the number of deleted messages. A failed delete is
 * logged as an ERROR that carries the throwable's text.
 */
package ru.elletra.push.sdk.storage;

import static ru.elletra.push.sdk.utils.LogLevel.ERROR;
import static ru.elletra.push.sdk.utils.LogLevel.INFO;

import android.content.Context;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import ru.elletra.push.sdk.logging.EventLogger;

public class CleanupCountObserver implements SingleObserver<Integer> {

    public final Context context;

    public CleanupCountObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Integer value) {
        // A count of zero means nothing was over the limit, so that run leaves no log entry.
        if (value > 0)
            EventLogger.getInstance(context).logEvent(
                    INFO,
                    "bd_cleanup",
                    "success",
                    "quantity: deleted " + value + " messages",
                    null,
                    null,
                    1,
                    null,
                    "storage-cleanup"
            );
    }

    @Override
    public void onError(Throwable e) {
        EventLogger.getInstance(context).logEvent(
                ERROR,
                "bd_cleanup",
                "error",
                null,
                null,
                e.toString(),
                1,
                null,
                "storage-cleanup"
        );
    }
}
