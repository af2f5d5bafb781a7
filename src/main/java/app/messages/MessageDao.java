package app.messages;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.MessageData;

/** Messages and their MessageData view rows. */
@Dao
public interface MessageDao {
    /** Returns the new notification id, or -1 when a message with this message id is stored already. */
    long insert(Message message);

    Single<long[]> insertAll(List<Message> messages);

    int clearAll();

    Single<Integer> deleteAll();

    void deleteById(String messageId);

    /** Keeps the newest maxQuantity messages; returns how many were deleted. */
    Single<Integer> deleteExcess(int maxQuantity);

    Single<List<MessageData>> getAllMessages();

    Single<MessageData> findById(String messageId);

    LiveData<MessageData> observeById(String messageId);

    LiveData<List<MessageData>> observeAll();

    Observable<List<MessageData>> streamAll();

    LiveData<List<MessageData>> observeByStatus(int status);

    Observable<List<MessageData>> streamByStatus(int status);

    LiveData<List<MessageData>> observeByChannel(String afterMessageId, int status);

    Observable<List<MessageData>> streamByChannel(String afterMessageId, int status);

    LiveData<List<MessageData>> observeBetween(Date after, Date before);

    Observable<List<MessageData>> streamBetween(Date after, Date before);

    LiveData<List<MessageData>> observeSince(Date after);

    Observable<List<MessageData>> streamSince(Date after);

    LiveData<Integer> observeCount();

    Observable<Integer> streamUnread();
}
