/*
 * RxJava observer of a Single producing a long array, tied to a HistorySaver whose Context it
 * uses: success schedules storage cleanup, error logs the throwable under getHistory.
 */
package app.push;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.StorageCleanupScheduler;
import ru.elletra.push.sdk.utils.LogLevel;

public class HistoryObserver implements SingleObserver<long[]> {
    public final HistorySaver owner;

    public HistoryObserver(HistorySaver owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onSuccess(long[] longs) {
        StorageCleanupScheduler.scheduleCleanup(owner.context);
    }

    @Override
    public void onError(Throwable e) {
        EventLogger.getInstance(owner.context).logEvent(LogLevel.ERROR, "getHistory",
                "error", null, null, e.toString(),1,
                null, "message-repository");
    }
}
