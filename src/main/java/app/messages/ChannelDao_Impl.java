package app.messages;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import ru.elletra.push.sdk.model.push.Channel;

/** ChannelDao over LocalCache's schema (written by hand: Room's annotation processor does not run in this build). */
public final class ChannelDao_Impl implements ChannelDao {
    private final RoomDatabase db;

    public ChannelDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public long insert(Channel channel) {
        ContentValues v = new ContentValues();
        v.put("name", channel.name);
        return DaoSupport.insert(db, "channel", SQLiteDatabase.CONFLICT_IGNORE, v);
    }
}
