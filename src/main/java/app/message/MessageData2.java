package app.message;

import java.util.Map;

/**
 * Plain mutable holder for a message's type, body and raw data map.
 */
public class MessageData2 {

    public String type;
    public String body;
    public Map data;

    public MessageData2(String type, String body, Map data) {
        this.type = type;
        this.body = body;
        this.data = data;
    }
}
