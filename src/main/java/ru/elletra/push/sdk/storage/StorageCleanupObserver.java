/*
 * Receives every stored message and prunes local storage in two passes. The first pass deletes,
 * one at a time, each message whose date is at least maxAgeDays away from now and logs how many
 * matched. The second pass asks the DAO to trim the table to maxQuantity rows and hands the
 * deleted count to CleanupCountObserver. A value of -1 for either limit skips that pass. The age
 * pass runs synchronously inside onSuccess, so the quantity pass is subscribed only after it has
 * finished.
 */
package ru.elletra.push.sdk.storage;

import static ru.elletra.push.sdk.utils.LogLevel.ERROR;
import static ru.elletra.push.sdk.utils.LogLevel.INFO;

import android.content.Context;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.push.MessageData;

public class StorageCleanupObserver implements SingleObserver<List<MessageData>> {

    public final int maxAgeDays;
    public final Context context;
    public final int maxQuantity;

    public StorageCleanupObserver(int maxAgeDays, Context context, int maxQuantity) {
        this.maxAgeDays = maxAgeDays;
        this.context = context;
        this.maxQuantity = maxQuantity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<MessageData> messages) {
        // Удаляем сообщения, которые старше заданного количества суток
        if (maxAgeDays != -1) {
            // counter is raised before the delete call, so a message whose delete throws is still
            // counted in the success log.
            int counter = 0;
            Date currentDate = new Date();
            for (MessageData message : messages) {
                try {
                    // Math.abs makes a future date count the same as a past one. TimeUnit.convert
                    // truncates to whole days. Example with maxAgeDays 7: a message 7 days 20
                    // hours old gives 7, meets >= 7 and is deleted; one 6 days 23 hours old gives
                    // 6 and is kept.
                    long diffInMillies = Math.abs(currentDate.getTime() - message.getMessageDate().getTime());
                    if (TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS) >= this.maxAgeDays) {
                        counter += 1;
                        LocalCache.getInstance(context).messageDao().deleteById(message.getMessageId());
                    }
                } catch (Exception e) {
                    // A message with no date, or one whose delete fails, is logged here and the
                    // loop goes on with the next message.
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
            if (counter > 0)
                EventLogger.getInstance(context).logEvent(
                        INFO,
                        "bd_cleanup",
                        "success",
                        "day: deleted " + counter + " messages",
                        null,
                        null,
                        1,
                        null,
                        "storage-cleanup"
                );
        }

        // Ограничиваем количество сообщений
        if (maxQuantity != -1) {
            // subscribeOn and observeOn both use io, so neither the trimming delete nor
            // CleanupCountObserver's logging runs on the thread that delivered this list.
            LocalCache.getInstance(context).messageDao().deleteExcess(maxQuantity)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CleanupCountObserver(context));
        }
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
