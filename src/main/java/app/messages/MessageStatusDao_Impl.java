package app.messages;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import io.reactivex.Single;

import java.util.List;

import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.model.status.StatusRecord;

import static app.messages.DaoSupport.*;

/** MessageStatusDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class MessageStatusDao_Impl implements MessageStatusDao {
    private final RoomDatabase db;

    public MessageStatusDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public long insert(StatusRecord status) {
        ContentValues v = new ContentValues();
        v.put("name", status.name);
        return DaoSupport.insert(db, "status", SQLiteDatabase.CONFLICT_IGNORE, v);
    }

    @Override
    public long insert(MessageStatus s) {
        ContentValues v = new ContentValues();
        v.put("message_id", s.getMessageId());
        v.put("is_sent", s.isSentInternal() ? 1 : 0);
        v.put("status_date_internal", time(s.getStatusDateInternal()));
        v.put("status_name_internal", s.getStatusNameInternal());
        return DaoSupport.insert(db, "message_status", SQLiteDatabase.CONFLICT_REPLACE, v);
    }

    @Override
    public Single<long[]> insertAll(List<MessageStatus> statuses) {
        return Single.fromCallable(() -> {
            long[] ids = new long[statuses.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = insert(statuses.get(i));
            return ids;
        });
    }

    private int count(String messageId, int status) {
        return first(db, "SELECT COUNT(*) FROM message_status WHERE message_id = ? AND status_name_internal = ?", c -> c.getInt(0), messageId, status);
    }

    @Override
    public int countDelivered(String messageId) {
        return count(messageId, 1);
    }

    @Override
    public int countRead(String messageId) {
        return count(messageId, 2);
    }

    private List<String> without(int status) {
        return list(db, "SELECT message_id FROM messages WHERE message_id NOT IN (SELECT message_id FROM message_status WHERE status_name_internal = ?)", c -> c.getString(0), status);
    }

    @Override
    public List<String> getUnsentIds() {
        return without(1);
    }

    @Override
    public List<String> getNotReadIds() {
        return without(2);
    }
}
