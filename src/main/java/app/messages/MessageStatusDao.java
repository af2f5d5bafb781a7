package app.messages;

import androidx.room.Dao;

import io.reactivex.Single;

import java.util.List;

import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.model.status.StatusRecord;

/** Status names (0, 1 delivered, 2 read) and the statuses of each message. */
@Dao
public interface MessageStatusDao {
    long insert(StatusRecord status);

    /** Returns the row id, or -1 when nothing was stored. */
    long insert(MessageStatus status);

    Single<long[]> insertAll(List<MessageStatus> statuses);

    int countDelivered(String messageId);

    int countRead(String messageId);

    /** Stored messages with no delivered status yet. */
    List<String> getUnsentIds();

    /** Stored messages with no read status yet. */
    List<String> getNotReadIds();
}
