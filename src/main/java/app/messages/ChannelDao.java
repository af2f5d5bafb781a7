package app.messages;

import androidx.room.Dao;

import ru.elletra.push.sdk.model.push.Channel;

/** Channel names a message may belong to. */
@Dao
public interface ChannelDao {
    long insert(Channel channel);
}
