package ru.elletra.push.sdk.model.push;

import java.util.Map;

/** A push as received from either cloud (FCM or MiPush), before processing. */
public class WingsMessage {
    private final String cloud;
    private final String to;
    private final String messageId;
    private final boolean mutableContent;
    private final int timeToLive;
    private final boolean deliveryReceiptRequested;
    private final Map<String, String> data;

    public WingsMessage(String cloud, String to, String messageId, boolean mutableContent, int timeToLive,
                        boolean deliveryReceiptRequested, Map<String, String> data) {
        this.cloud = cloud;
        this.to = to;
        this.messageId = messageId;
        this.mutableContent = mutableContent;
        this.timeToLive = timeToLive;
        this.deliveryReceiptRequested = deliveryReceiptRequested;
        this.data = data;
    }

    public String getCloud() {
        return cloud;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }
}
