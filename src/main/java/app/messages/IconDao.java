package app.messages;

import androidx.room.Dao;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.push.Icon;

/** The icon downloaded for a message. */
@Dao
public interface IconDao {
    long insert(Icon icon);

    Icon getByMessageId(String messageId);

    Single<Icon> findByMessageId(String messageId);
}
