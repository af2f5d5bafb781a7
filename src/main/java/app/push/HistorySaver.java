/*
 * Turns a fetched message history into local delivery statuses once an earlier single-value step
 * succeeds. onSuccess converts every message of the held response into a MessageStatus, and logs
 * and skips any that fail. It then inserts the batch on the io scheduler and hands the outcome to
 * a HistoryObserver built with this instance. The long[] value itself is not read; its arrival
 * only starts the conversion. onError logs the upstream failure and stops, so no statuses are
 * written.
 */
package app.push;

import android.content.Context;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ru.elletra.push.sdk.api.response.HistoryResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.HistoryMessage;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class HistorySaver implements SingleObserver<long[]> {
    public final HistoryResponse historyResponse;
    /**
     * Parser for sentDate; a date it cannot parse throws inside the per-message try.
     */
    public final SimpleDateFormat dateFormat;
    public final Context context;

    public HistorySaver(HistoryResponse historyResponse, SimpleDateFormat dateFormat, Context context) {
        this.historyResponse = historyResponse;
        this.dateFormat = dateFormat;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(long[] longs) {
        List<MessageStatus> list = new ArrayList<>();
        for (HistoryMessage historyMessage : historyResponse.getMessages()) {
            try {
                // Status is 1 only for the exact, case-sensitive text "Delivered"; any other text,
                // such as "Read", maps to 2. A null status or an unparsable date throws, and that
                // message is logged and dropped while the loop goes on.
                MessageStatus messageStatus = new MessageStatus(
                        historyMessage.messageId,
                        true,
                        dateFormat.parse(historyMessage.sentDate),
                        historyMessage.status.equals("Delivered") ? 1 : 2);
                list.add(messageStatus);
            } catch (Exception e) {
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR,
                        "getHistory",
                        "error",
                        null,
                        null,
                        e.toString(),
                        1,
                        null,
                        "message-repository");
            }
        }
        // This runs even when every message failed, so an empty list still reaches insertAll.
        LocalCache.getInstance(context)
                .statusDao()
                .insertAll(list)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new HistoryObserver(this));
    }

    @Override
    public void onError(Throwable e) {
        EventLogger.getInstance(context).logEvent(LogLevel.ERROR,
                "getHistory",
                "error",
                null,
                null,
                e.toString(),
                1,
                null,
                "message-repository");
    }
}
