/*
 * Exposes read and delete operations on the local message database as LiveData, RxJava or blocking
 * calls. Each method looks up the shared LocalCache singleton on every call, using the context
 * held by one of the four stores built in the constructor. Because of that lookup, a database that
 * LocalCache.reopen has replaced is picked up without recreating the wrapper. Blocking lookups
 * hand the query to a one-off worker thread and wait for it, while removals start a thread and
 * return at once.
 */
package ru.elletra.push.sdk.storage;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.push.ContentRepository;
import app.push.ContextRepository;
import app.push.IconRepository;
import app.push.MessageFactory;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.ExtraContent;
import ru.elletra.push.sdk.model.push.Icon;
import ru.elletra.push.sdk.model.push.MessageAttributes;
import ru.elletra.push.sdk.model.push.MessageData;
import ru.elletra.push.sdk.utils.LogLevel;

public class CacheWrapper {

    /**
     * Class.toString() includes the "class " prefix, so the tag reads "class
     * ru.elletra.push.sdk.storage.CacheWrapper".
     */
    public static final String TAG = CacheWrapper.class.toString();

    /**
     * Here the four stores serve mainly as holders of the context passed to
     * LocalCache.getInstance; messageStore is also used for resetNotificationId.
     */
    public final MessageFactory messageStore;
    public final ContentRepository extraContentStore;
    public final IconRepository iconStore;
    public final ContextRepository messageAttributesStore;
    public final Context context;

    /**
     * All four stores receive the same context, so whichever store's context a method uses, it
     * resolves the same singleton.
     */
    @Keep
    public CacheWrapper(@NonNull Context context) {
        this.context = context;
        messageStore = new MessageFactory(context);
        extraContentStore = new ContentRepository(context);
        iconStore = new IconRepository(context);
        messageAttributesStore = new ContextRepository(context);
    }

    /**
     * Загрузка Уведомления
     */
    @Keep
    public LiveData<MessageData> getMessage(@NonNull String messageID) {
        // The first call into LocalCache on any path may block until the default channel and
        // status rows have been seeded.
        return LocalCache.getInstance(messageStore.context).messageDao().observeById(messageID);
    }

    /**
     * Gives the same lookup as a Single from findById, for callers that use RxJava instead of
     * LiveData.
     */
    @Keep
    public Single<MessageData> getMessageRx(@NonNull String messageID) {
        return LocalCache.getInstance(messageStore.context).messageDao().findById(messageID);
    }

    /**
     * Загрузка Уведомлений
     */
    @Keep
    public LiveData<List<MessageData>> getAllMessages() {
        return LocalCache.getInstance(messageStore.context).messageDao().observeAll();
    }

    @Keep
    public Observable<List<MessageData>> getAllMessagesRx() {
        return LocalCache.getInstance(messageStore.context).messageDao().streamAll();
    }

    /**
     * Загрузка Уведомлений
     */
    @Keep
    public LiveData<List<MessageData>> getLastMessages(int channelId) {
        // channelId is passed unchanged as the only argument of observeByStatus.
        return LocalCache.getInstance(messageStore.context).messageDao().observeByStatus(channelId);
    }

    @Keep
    public Observable<List<MessageData>> getLastMessagesRx(int channelId) {
        return LocalCache.getInstance(messageStore.context).messageDao().streamByStatus(channelId);
    }

    /**
     * Загрузка Уведомлений
     */
    @Keep
    public LiveData<List<MessageData>> getLastMessagesAfter(@NonNull String msgId, int statusId) {
        // msgId and statusId are forwarded to observeByChannel in this order.
        return LocalCache.getInstance(messageStore.context).messageDao().observeByChannel(msgId, statusId);
    }

    @Keep
    public Observable<List<MessageData>> getLastMessagesAfterRx(@NonNull String msgId, int statusId) {
        return LocalCache.getInstance(messageStore.context).messageDao().streamByChannel(msgId, statusId);
    }

    /**
     * Загрузка Уведомлений
     */
    @Keep
    public LiveData<List<MessageData>> getLastMessagesByDate(Date afterAt, Date createdAt) {
        // Both dates are forwarded unchanged and in this order; nothing here checks that afterAt
        // precedes createdAt.
        return LocalCache.getInstance(messageStore.context).messageDao().observeBetween(afterAt, createdAt);
    }

    @Keep
    public Observable<List<MessageData>> getLastMessagesByDateRx(Date afterAt, Date createdAt) {
        return LocalCache.getInstance(messageStore.context).messageDao().streamBetween(afterAt, createdAt);
    }

    /**
     * Загрузка Уведомлений
     */
    @Keep
    public LiveData<List<MessageData>> getLastMessagesByDateAfter(Date afterAt) {
        return LocalCache.getInstance(messageStore.context).messageDao().observeSince(afterAt);
    }

    @Keep
    public Observable<List<MessageData>> getLastMessagesByDateAfterRx(Date afterAt) {
        return LocalCache.getInstance(messageStore.context).messageDao().streamSince(afterAt);
    }

    /**
     * uid is passed to the extra content DAO as the message id key.
     */
    @Keep
    public LiveData<ExtraContent> getExtraContentLiveData(String uid) {
        return LocalCache.getInstance(extraContentStore.context).extraContentDao().observeByMessageId(uid);
    }

    @Keep
    public Single<ExtraContent> getExtraContentRx(String uid) {
        return LocalCache.getInstance(extraContentStore.context).extraContentDao().findByMessageId(uid);
    }

    @Keep
    public LiveData<MessageAttributes> getMessageAttributes(String uid) {
        return LocalCache.getInstance(messageAttributesStore.context).messageAttributesDao().observeByMessageId(uid);
    }

    @Keep
    public Single<MessageAttributes> getMessageAttributesRx(String uid) {
        return LocalCache.getInstance(messageAttributesStore.context).messageAttributesDao().findByMessageId(uid);
    }

    /**
     * Загрузка Уведомления - Иконка
     */
    @Keep
    public Single<Icon> getIconRx(String uid) {
        return LocalCache.getInstance(iconStore.context).iconDao().findByMessageId(uid);
    }

    /**
     * The LiveData count comes from observeCount, while the Rx variant below reads streamUnread.
     */
    @Keep
    public LiveData<Integer> getUnreadMessagesCount() {
        return LocalCache.getInstance(messageStore.context).messageDao().observeCount();
    }

    @Keep
    public Observable<Integer> getUnreadMessagesCountRx() {
        return LocalCache.getInstance(messageStore.context).messageDao().streamUnread();
    }

    /**
     * Получаем контент сообщения
     */
    @Keep
    public ExtraContent getExtraContent(String messageId) {
        // A new single-thread executor is created on every call, so concurrent callers never share
        // a worker.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<ExtraContent> taskResult = executor.submit(() -> loadExtraContent(messageId));
        // Shutting down right after submit still lets the queued task run, and then lets the
        // thread end so no executor outlives the call.
        executor.shutdown();

        try {
            // get blocks the caller until the query finishes, so the method is synchronous even
            // though the DAO read runs on another thread.
            return taskResult.get();
        } catch (ExecutionException | InterruptedException e) {
            // A failed query or an interrupted wait is logged at ERROR with the message id as
            // context, and the method then returns null.
            EventLogger.getInstance(this.context).logEvent(
                LogLevel.ERROR,
                "extraContent",
                "error",
                null,
                null,
                e.toString(),
                1,
                messageId,
                TAG
            );
            return null;
        }
    }

    /**
     * Runs on the executor thread and performs the blocking getByMessageId read.
     */
    private ExtraContent loadExtraContent(String uid) {
        return LocalCache.getInstance(extraContentStore.context).extraContentDao().getByMessageId(uid);
    }

    @Keep
    public Icon getIcon(String uid) {
        // Follows the same one-off executor pattern as getExtraContent, with the icon DAO as the
        // source.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Icon> taskResult = executor.submit(() -> loadIcon(uid));
        executor.shutdown();

        try {
            return taskResult.get();
        } catch (ExecutionException | InterruptedException e) {
            EventLogger.getInstance(this.context).logEvent(
                LogLevel.ERROR,
                "getIcon",
                "error",
                null,
                null,
                e.toString(),
                1,
                uid,
                TAG
            );
            return null;
        }
    }

    private Icon loadIcon(String uid) {
        return LocalCache.getInstance(iconStore.context).iconDao().getByMessageId(uid);
    }

    @Keep
    public void removeMessage(@NonNull String uid) {
        // Fire and forget: the method returns before the row is deleted, and any exception stays
        // on that thread.
        new Thread(() -> deleteMessage(uid)).start();
    }

    @Keep
    public void removeAllMessages() {
        // Runs messageStore.resetNotificationId on a new thread and returns before it completes.
        new Thread(messageStore::resetNotificationId).start();
    }

    private void deleteMessage(@NonNull String uid) {
        // Executes on the worker thread started by removeMessage.
        LocalCache.getInstance(messageStore.context).messageDao().deleteById(uid);
    }
}
