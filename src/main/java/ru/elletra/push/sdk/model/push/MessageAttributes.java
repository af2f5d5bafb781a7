/*
 * Room entity holding per-message classification data, keyed by messageId: a classifier id and
 * name, an integer importance value and the date the message was sent. MessageData exposes the
 * same five columns alongside the Message columns and two status columns.
 */
package ru.elletra.push.sdk.model.push;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Keep
@Entity
public class MessageAttributes {

    /**
     * Primary key, so there is at most one attribute row per message.
     */
    @PrimaryKey
    @ColumnInfo
    @NonNull private final String messageId;

    @ColumnInfo private final String classifierId;

    @ColumnInfo private final String classifierName;

    /**
     * Stored as an int, not a boolean, and the isImportant getter returns the raw value unchanged.
     */
    @ColumnInfo private final int isImportant;

    @ColumnInfo private final Date messageSentDate;

    public MessageAttributes(@NonNull String messageId, String classifierId, String classifierName,
                             int isImportant, Date messageSentDate) {
        this.messageId = messageId;
        this.classifierId = classifierId;
        this.classifierName = classifierName;
        this.isImportant = isImportant;
        this.messageSentDate = messageSentDate;
    }

    public String getClassifierId() {
        return classifierId;
    }

    public String getClassifierName() {
        return classifierName;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public Date getMessageSentDate() {
        return messageSentDate;
    }

    /**
     * Despite the is- prefix, this returns the stored int rather than a boolean.
     */
    public int isImportant(){
        return isImportant;
    }

    @NonNull
    @Override
    public String toString() {
        return "MessageAttributes{" +
                "messageId='" + messageId + '\'' +
                ", classifierId='" + classifierId + '\'' +
                ", classifierName='" + classifierName + '\'' +
                ", messageSentDate=" + messageSentDate +
                ", isImportant=" + isImportant +
                '}';
    }
}
