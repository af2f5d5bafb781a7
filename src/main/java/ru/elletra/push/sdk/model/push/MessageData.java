/*
 * Room database view row that combines a message's Message columns, the classification columns
 * from MessageAttributes, and a status date and status code. Every column is set through the
 * single constructor, whose parameter names match the fields, which lets Room build rows from
 * final fields. Afterwards only type and notificationId can change. Like Message it is
 * Serializable. Unlike Message it declares no primary key.
 */
package ru.elletra.push.sdk.model.push;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;

import java.io.Serializable;
import java.util.Date;

@Keep
@DatabaseView
public class MessageData implements Serializable {

    /**
     * volatile, as in Message, but here an ordinary column rather than a primary key.
     */
    @ColumnInfo
    private volatile int notificationId;

    @ColumnInfo private final String messageId;
    @ColumnInfo private final String title;
    @ColumnInfo private final String subtitle;
    @ColumnInfo private final String body;
    @ColumnInfo private final String content;
    @ColumnInfo private final String customData;
    @ColumnInfo private final Date messageDate;
    @ColumnInfo private final boolean contentAvailable;
    /**
     * Changeable through setType, like Message.type.
     */
    @ColumnInfo private int type;
    @ColumnInfo private final int channel;
    @ColumnInfo private final String classifierId;
    @ColumnInfo private final String classifierName;
    /**
     * Integer importance value with the same name as in MessageAttributes, read through
     * getIsImportant.
     */
    @ColumnInfo private final int isImportant;
    @ColumnInfo private final Date messageSentDate;
    /**
     * These fields are filled from the constructor parameters of the same names.
     */
    @ColumnInfo private final Date statusDateInternal;
    /**
     * Status code that goes with statusDateInternal. Its getter returns the raw int.
     */
    @ColumnInfo private final int statusNameInternal;

    /**
     * Seventeen parameters, one per column. Adjacent ints (type, channel) and adjacent Dates
     * (messageSentDate, statusDateInternal) would still compile if swapped, so callers must keep
     * exactly this order.
     */
    public MessageData(int notificationId, String messageId, String title, String subtitle, String body,
                       String content, String customData, Date messageDate, boolean contentAvailable,
                       int type, int channel, String classifierId,
                       String classifierName, int isImportant, Date messageSentDate, Date statusDateInternal, int statusNameInternal){
        this.notificationId = notificationId;
        this.messageId = messageId;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.content = content;
        this.customData = customData;
        this.messageDate = messageDate;
        this.contentAvailable = contentAvailable;
        this.type = type;
        this.channel = channel;
        this.classifierId = classifierId;
        this.classifierName = classifierName;
        this.isImportant = isImportant;
        this.messageSentDate = messageSentDate;
        this.statusDateInternal = statusDateInternal;
        this.statusNameInternal = statusNameInternal;
    }

    public String getBody() {
        return body;
    }

    public int getChannel() {
        return channel;
    }

    public String getClassifierId() {
        return classifierId;
    }

    public String getClassifierName() {
        return classifierName;
    }

    public String getContent() {
        return content;
    }

    public String getCustomData() {
        return customData;
    }

    public int getIsImportant() { return isImportant; }

    public Date getMessageDate() {
        return messageDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public Date getMessageSentDate() {
        return messageSentDate;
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

    public boolean isContentAvailable(){ return contentAvailable; }

    public int getType() {
        return type;
    }

    public Date getStatusDateInternal() {
        return statusDateInternal;
    }

    public int getStatusNameInternal() {
        return statusNameInternal;
    }

    /**
     * Only type and notificationId have setters. Every other column is fixed once the object is
     * built.
     */
    public void setType(final int type) {
        this.type = type;
    }

    public void setNotificationId(final int notificationId) {
        this.notificationId = notificationId;
    }

    @NonNull
    @Override
    public String toString() {
        // The printed label is FullMessage, not the class name.
        return "FullMessage{" +
                "notificationId=" + notificationId +
                ", messageId='" + messageId + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", body='" + body + '\'' +
                ", content='" + content + '\'' +
                ", messageDate=" + messageDate +
                ", contentAvailable=" + contentAvailable +
                ", type=" + type +
                ", channel=" + channel +
                ", classifierId='" + classifierId + '\'' +
                ", classifierName='" + classifierName + '\'' +
                ", isImportant=" + isImportant +
                ", messageSentDate=" + messageSentDate +
                ", statusDateInternal=" + statusDateInternal +
                ", statusNameInternal=" + statusNameInternal +
                '}';
    }
}
