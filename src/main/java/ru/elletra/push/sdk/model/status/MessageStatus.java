/*
 * Room entity that stores one status row per message and status number. The composite primary key
 * of messageId and statusNameInternal lets one message hold several statuses side by side, such as
 * one row with status 1 and another with status 2, but only one row for each pair.
 */
package ru.elletra.push.sdk.model.status;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Date;

@Entity(primaryKeys = {"messageId", "statusNameInternal"})
@Keep
public class MessageStatus {

    @NonNull
    @ColumnInfo
    private final String messageId;
    @ColumnInfo
    private final boolean isSentInternal;
    @ColumnInfo
    private final Date statusDateInternal;
    @ColumnInfo
    private final int statusNameInternal;

    // All fields are final and set only here, so a stored status is changed by inserting a new
    // object rather than by changing this one.
    public MessageStatus(@NonNull String messageId, boolean isSentInternal, Date statusDateInternal, int statusNameInternal) {
        this.messageId = messageId;
        this.isSentInternal = isSentInternal;
        this.statusDateInternal = statusDateInternal;
        this.statusNameInternal = statusNameInternal;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public Date getStatusDateInternal() {
        return statusDateInternal;
    }

    public int getStatusNameInternal() {
        return statusNameInternal;
    }

    public boolean isSentInternal() {
        return isSentInternal;
    }

    @NonNull
    @Override
    public String toString() {
        return "MessageStatus{" +
                "messageId='" + messageId + '\'' +
                ", statusNameInternal=" + statusNameInternal +
                ", statusDateInternal=" + statusDateInternal +
                ", isSentInternal=" + isSentInternal +
                '}';
    }
}
