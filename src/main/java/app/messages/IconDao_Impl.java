package app.messages;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.push.Icon;

import static app.messages.DaoSupport.*;

/** IconDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class IconDao_Impl implements IconDao {
    private final RoomDatabase db;

    public IconDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    private static Icon row(Cursor c) {
        return new Icon(str(c, "message_id"), str(c, "url"), str(c, "value"));
    }

    @Override
    public long insert(Icon icon) {
        ContentValues v = new ContentValues();
        v.put("message_id", icon.getMessageId());
        v.put("url", icon.getUrl());
        v.put("value", icon.getValue());
        return DaoSupport.insert(db, "icon", SQLiteDatabase.CONFLICT_REPLACE, v);
    }

    @Override
    public Icon getByMessageId(String messageId) {
        return first(db, "SELECT * FROM icon WHERE message_id = ?", IconDao_Impl::row, messageId);
    }

    @Override
    public Single<Icon> findByMessageId(String messageId) {
        return Single.fromCallable(() -> getByMessageId(messageId));
    }
}
