/*
 * Plain holder pairing an event type and body text with a raw, untyped data map.
 */
package app.message;

import java.util.Map;

public class LogEventData {

    public String type;
    public String body;
    public Map data;

    public LogEventData(String type, String body, Map data) {
        this.type = type;
        this.body = body;
        this.data = data;
    }
}
