package ru.elletra.push.sdk.model.push;

import android.content.Context;

import java.util.Map;

/** A processed MiPush message as handed to the app's showMessage. */
public class MiMessage {
    public final Context context;
    private final String title, alias, category, content, description, messageId, topic, userAccount;
    private final Map<String, String> extra;
    private final int messageType, notifyId, notifyType;

    public MiMessage(Context context, String title, String alias, String category, String content, String description,
                     String messageId, String topic, String userAccount, Map<String, String> extra,
                     int messageType, int notifyId, int notifyType) {
        this.context = context;
        this.title = title;
        this.alias = alias;
        this.category = category;
        this.content = content;
        this.description = description;
        this.messageId = messageId;
        this.topic = topic;
        this.userAccount = userAccount;
        this.extra = extra;
        this.messageType = messageType;
        this.notifyId = notifyId;
        this.notifyType = notifyType;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getMessageId() { return messageId; }
    public Map<String, String> getExtra() { return extra; }
}
