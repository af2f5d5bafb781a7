package app.messages;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import io.reactivex.Single;

import ru.elletra.push.sdk.model.content.ExtraContent;

/** The extra content downloaded for a message. */
@Dao
public interface ExtraContentDao {
    long insert(ExtraContent content);

    ExtraContent getByMessageId(String messageId);

    Single<ExtraContent> findByMessageId(String messageId);

    LiveData<ExtraContent> observeByMessageId(String messageId);
}
