package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.push.MessageAttributes;

import static app.messages.DaoSupport.*;

/** MessageAttributesDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class MessageAttributesDao_Impl implements MessageAttributesDao {
    private final RoomDatabase db;

    public MessageAttributesDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    private static MessageAttributes row(Cursor c) {
        return new MessageAttributes(str(c, "message_id"), str(c, "classifier_id"), str(c, "classifier_name"),
                num(c, "is_important"), date(c, "message_sent_date"));
    }

    private MessageAttributes get(String messageId) {
        return first(db, "SELECT * FROM message_attributes WHERE message_id = ?", MessageAttributesDao_Impl::row, messageId);
    }

    @Override
    public Single<MessageAttributes> findByMessageId(String messageId) {
        return Single.fromCallable(() -> get(messageId));
    }

    @Override
    public LiveData<MessageAttributes> observeByMessageId(String messageId) {
        return live(db, new String[]{"message_attributes"}, () -> get(messageId));
    }
}
