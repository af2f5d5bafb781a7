/*
 * Room entity storing one icon record per message, with a url and a value string. All three fields
 * are set once in the constructor and read through getters.
 */
package ru.elletra.push.sdk.model.push;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity
public class Icon {
    /**
     * messageId is the primary key, so there is at most one Icon row per message, and it must not
     * be null.
     */
    @PrimaryKey
    @ColumnInfo
    @NonNull
    private final String messageId;
    @ColumnInfo
    private final String url;
    @ColumnInfo
    private final String value;

    public Icon(@NonNull String messageId, String url, String value) {
        this.messageId = messageId;
        this.url = url;
        this.value = value;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "Icon{" +
                "messageId='" + messageId + '\'' +
                ", url='" + url + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
