/*
 * Room entity and Gson model for one message's extra content: a row keyed by message id holding a
 * MIME type and a value. Gson maps the JSON fields "contentType" and "content" onto mimeType and
 * value; messageId carries no Gson annotations. All fields are final, and @Keep keeps the class
 * under code shrinking.
 */
package ru.elletra.push.sdk.model.content;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
@Entity
public class ExtraContent {

  /**
   * The primary key, so the table holds at most one content row per message id.
   */
  @PrimaryKey
  @NonNull
  @ColumnInfo
  private final String messageId;

  @SerializedName("contentType")
  @Expose
  @ColumnInfo
  private final String mimeType;

  @SerializedName("content")
  @Expose
  @ColumnInfo
  private final String value;

  public ExtraContent(@NonNull String messageId,
                      String mimeType,
                      String value) {
    this.messageId = messageId;
    this.mimeType = mimeType;
    this.value = value;
  }

  @NonNull
  public String getMessageId() {
    return messageId;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getValue() {
    return value;
  }

  @NonNull
  @Override
  public String toString() {
    return "ExtraContent{" + "messageId='" + messageId + '\'' + ", mimeType='" + mimeType + '\'' +
           ", value='" + value + '\'' + '}';
  }
}
