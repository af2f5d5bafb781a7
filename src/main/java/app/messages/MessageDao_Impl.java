package app.messages;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.MessageData;

import static app.messages.DaoSupport.*;

/** MessageDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class MessageDao_Impl implements MessageDao {
    private static final String[] VIEW = {"MessageData"};
    private static final String UNREAD = "SELECT COUNT(*) FROM messages WHERE message_id NOT IN (SELECT message_id FROM message_status WHERE status_name_internal = 2)";
    private final RoomDatabase db;

    public MessageDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    private static MessageData row(Cursor c) {
        return new MessageData(num(c, "notification_id"), str(c, "message_id"), str(c, "title"), str(c, "subtitle"),
                str(c, "body"), str(c, "content"), str(c, "custom_data"), date(c, "message_date"),
                num(c, "content_available") != 0, num(c, "type"), num(c, "channel"), str(c, "classifier_id"),
                str(c, "classifier_name"), num(c, "is_important"), date(c, "message_sent_date"),
                date(c, "status_date_internal"), num(c, "status_name_internal"));
    }

    private Callable<List<MessageData>> select(String where, Object... args) {
        return () -> list(db, "SELECT * FROM MessageData" + where, MessageDao_Impl::row, args);
    }

    @Override
    public long insert(Message m) {
        ContentValues v = new ContentValues();
        if (m.getNotificationId() != 0) v.put("notification_id", m.getNotificationId());
        v.put("message_id", m.getMessageId());
        v.put("title", m.getTitle());
        v.put("subtitle", m.getSubtitle());
        v.put("body", m.getBody());
        v.put("message_date", time(m.getMessageDate()));
        v.put("content_available", m.isContentAvailable() ? 1 : 0);
        v.put("content", m.getContent());
        v.put("custom_data", m.getCustomData());
        v.put("type", m.getType());
        v.put("channel", m.getChannel());
        return DaoSupport.insert(db, "messages", SQLiteDatabase.CONFLICT_IGNORE, v);
    }

    @Override
    public Single<long[]> insertAll(List<Message> messages) {
        return Single.fromCallable(() -> {
            long[] ids = new long[messages.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = insert(messages.get(i));
            return ids;
        });
    }

    @Override
    public int clearAll() {
        return delete(db, "messages", null, null);
    }

    @Override
    public Single<Integer> deleteAll() {
        return Single.fromCallable(this::clearAll);
    }

    @Override
    public void deleteById(String messageId) {
        delete(db, "messages", "message_id = ?", new Object[]{messageId});
    }

    @Override
    public Single<Integer> deleteExcess(int maxQuantity) {
        return Single.fromCallable(() -> delete(db, "messages",
                "message_id NOT IN (SELECT message_id FROM messages ORDER BY message_date DESC LIMIT ?)", new Object[]{maxQuantity}));
    }

    @Override
    public Single<List<MessageData>> getAllMessages() {
        return Single.fromCallable(select(""));
    }

    @Override
    public Single<MessageData> findById(String messageId) {
        return Single.fromCallable(() -> first(db, "SELECT * FROM MessageData WHERE message_id = ?", MessageDao_Impl::row, messageId));
    }

    @Override
    public LiveData<MessageData> observeById(String messageId) {
        return live(db, VIEW, () -> first(db, "SELECT * FROM MessageData WHERE message_id = ?", MessageDao_Impl::row, messageId));
    }

    @Override
    public LiveData<List<MessageData>> observeAll() {
        return live(db, VIEW, select(""));
    }

    @Override
    public Observable<List<MessageData>> streamAll() {
        return stream(db, VIEW, select(""));
    }

    @Override
    public LiveData<List<MessageData>> observeByStatus(int status) {
        return live(db, VIEW, select(" WHERE status_name_internal = ?", status));
    }

    @Override
    public Observable<List<MessageData>> streamByStatus(int status) {
        return stream(db, VIEW, select(" WHERE status_name_internal = ?", status));
    }

    private static final String AFTER = " WHERE message_date > (SELECT message_date FROM messages WHERE message_id = ?) AND status_name_internal = ?";

    @Override
    public LiveData<List<MessageData>> observeByChannel(String afterMessageId, int status) {
        return live(db, VIEW, select(AFTER, afterMessageId, status));
    }

    @Override
    public Observable<List<MessageData>> streamByChannel(String afterMessageId, int status) {
        return stream(db, VIEW, select(AFTER, afterMessageId, status));
    }

    @Override
    public LiveData<List<MessageData>> observeBetween(Date after, Date before) {
        return live(db, VIEW, select(" WHERE message_date > ? AND message_date < ?", time(after), time(before)));
    }

    @Override
    public Observable<List<MessageData>> streamBetween(Date after, Date before) {
        return stream(db, VIEW, select(" WHERE message_date > ? AND message_date < ?", time(after), time(before)));
    }

    @Override
    public LiveData<List<MessageData>> observeSince(Date after) {
        return live(db, VIEW, select(" WHERE message_date > ?", time(after)));
    }

    @Override
    public Observable<List<MessageData>> streamSince(Date after) {
        return stream(db, VIEW, select(" WHERE message_date > ?", time(after)));
    }

    private Integer unread() {
        return first(db, UNREAD, c -> c.getInt(0));
    }

    @Override
    public LiveData<Integer> observeCount() {
        return live(db, new String[]{"messages", "message_status"}, this::unread);
    }

    @Override
    public Observable<Integer> streamUnread() {
        return stream(db, new String[]{"messages", "message_status"}, this::unread);
    }
}
