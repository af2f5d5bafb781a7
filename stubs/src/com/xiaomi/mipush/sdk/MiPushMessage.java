// Stand-in for the Xiaomi MiPush SDK's MiPushMessage (the SDK is not on any public registry): a plain holder.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String messageId, title, content, description, alias, category, topic, userAccount;
    private int passThrough, messageType, notifyId, notifyType;
    private boolean arrived;
    private final Map<String, String> extra = new HashMap<>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String v) { messageId = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
    public String getDescription() { return description; }
    public String getAlias() { return alias; }
    public String getCategory() { return category; }
    public String getTopic() { return topic; }
    public String getUserAccount() { return userAccount; }
    public int getPassThrough() { return passThrough; }
    public int getMessageType() { return messageType; }
    public int getNotifyId() { return notifyId; }
    public int getNotifyType() { return notifyType; }
    public boolean isArrivedMessage() { return arrived; }
    public Map<String, String> getExtra() { return extra; }
}
