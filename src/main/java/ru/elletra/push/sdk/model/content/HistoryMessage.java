package ru.elletra.push.sdk.model.content;

import java.util.Map;

/** One message of the server's message history (push/messages/history/get). */
public class HistoryMessage {
    public String messageId;
    public String title;
    public String message;
    public String content;
    public Map<String, Object> customData;
    public String sentDate;
    public String status;
}
