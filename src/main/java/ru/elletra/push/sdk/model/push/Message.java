/*
 * Room entity for a received push message that also implements Serializable. The content fields
 * are fixed at construction. notificationId and type start at 0 and are set later through setters.
 * Both push receivers compare getType with TYPE_PUSH to decide whether to show a notification.
 */
package ru.elletra.push.sdk.model.push;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
@Keep
public class Message implements Serializable {

    /**
     * Codes stored in type. A new Message counts as TYPE_PUSH until setType runs, because the int
     * field defaults to 0.
     */
    public static final int TYPE_PUSH = 0;
    public static final int TYPE_SEND_LOGS = 1;
    public static final int TYPE_SILENT = 2;
    public static final int TYPE_DUPLICATE = 3;

    /**
     * Primary key, but the constructor does not set it, so it stays 0 until setNotificationId
     * runs. volatile makes a value set on one thread visible to reads on other threads.
     */
    @PrimaryKey
    @ColumnInfo
    private volatile int notificationId;

    @NonNull
    @ColumnInfo private final String messageId;

    @ColumnInfo private final String title;

    @ColumnInfo
    private final String subtitle;

    @ColumnInfo private final String body;

    @ColumnInfo private final String content;

    @ColumnInfo private final String customData;

    @ColumnInfo private final Date messageDate;

    @ColumnInfo private final boolean contentAvailable;

    /**
     * The only content-related field left mutable, changed through setType after construction.
     */
    @ColumnInfo private int type;

    @ColumnInfo private final  int channel;

    /**
     * notificationId and type are not parameters here and keep their default 0.
     */
    public Message(@NonNull String messageId, String title, String subtitle, String body, String content, String customData, Date messageDate, int channel, boolean contentAvailable) {
        this.messageId = messageId;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.content = content;
        this.customData = customData;
        this.messageDate = messageDate;
        this.channel = channel;
        this.contentAvailable = contentAvailable;
    }


    public String getBody() {
        return body;
    }

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCustomData() {
        return customData;
    }

    public Date getMessageDate() {
        return messageDate;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setNotificationId(final int notificationId) {
        this.notificationId = notificationId;
    }

    @NonNull
    @Override
    public String toString() {
        return "Message{" +
                "notificationId=" + notificationId +
                ", messageId='" + messageId + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", body='" + body + '\'' +
                ", content='" + content + '\'' +
                ", customData='" + customData + '\'' +
                ", messageDate=" + messageDate +
                ", contentAvailable=" + contentAvailable +
                ", type=" + type +
                '}';
    }
}
