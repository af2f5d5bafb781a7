package app.messages;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.push.MessageAttributes;

/** Classifier and importance of a message. */
@Dao
public interface MessageAttributesDao {
    Single<MessageAttributes> findByMessageId(String messageId);

    LiveData<MessageAttributes> observeByMessageId(String messageId);
}
