package app.messages;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.content.ExtraContent;

import static app.messages.DaoSupport.*;

/** ExtraContentDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class ExtraContentDao_Impl implements ExtraContentDao {
    private final RoomDatabase db;

    public ExtraContentDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    private static ExtraContent row(Cursor c) {
        return new ExtraContent(str(c, "message_id"), str(c, "mime_type"), str(c, "value"));
    }

    @Override
    public long insert(ExtraContent content) {
        ContentValues v = new ContentValues();
        v.put("message_id", content.getMessageId());
        v.put("mime_type", content.getMimeType());
        v.put("value", content.getValue());
        return DaoSupport.insert(db, "extra_content", SQLiteDatabase.CONFLICT_REPLACE, v);
    }

    @Override
    public ExtraContent getByMessageId(String messageId) {
        return first(db, "SELECT * FROM extra_content WHERE message_id = ?", ExtraContentDao_Impl::row, messageId);
    }

    @Override
    public Single<ExtraContent> findByMessageId(String messageId) {
        return Single.fromCallable(() -> getByMessageId(messageId));
    }

    @Override
    public LiveData<ExtraContent> observeByMessageId(String messageId) {
        return live(db, new String[]{"extra_content"}, () -> getByMessageId(messageId));
    }
}
