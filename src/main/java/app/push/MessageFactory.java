/*
 * Builds a Message from an incoming push data map and decides its type. createMessage rejects an
 * empty map, or one without message_id, by logging and returning null. Otherwise it logs the
 * arrival, builds the message stamped with the current time and picks its type. Only messages that
 * are neither send-logs nor silent are written to the message table, through isFirstNotification,
 * which blocks until the insert finishes and stores the row id on the message. resetNotificationId
 * empties that table.
 */
package app.push;

import android.content.Context;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class MessageFactory extends BasePushRepository {

    public static final int DEFAULT_TYPE = 0;
    public static int state;
    public final Context context;

    public MessageFactory(Context context) {
        this.context = context;
        LocalCache.getInstance(context).messageDao();
    }

    public Message createMessage(String logEventType,
                                 Map<String, String> data,
                                 int eventId,
                                 int statusType) throws InterruptedException, ExecutionException {
        if (data.isEmpty()) {
            EventLogger.getInstance(context).logNotification(LogLevel.ERROR,
                    logEventType,
                    String.valueOf(eventId),
                    String.valueOf(statusType),
                    null,
                    null,
                    "message-repository");
            return null;
        }

        String isSilent = data.get("is_silent");
        String isLogs = data.get("sendLogs");
        String messageId = data.get("message_id");
        String title = data.get("title");
        String subtitle = data.get("subtitle");
        String body = data.get("body");
        Date now = new Date();
        String isContentAvailable = data.get("content_available");
        if (messageId == null) {
            EventLogger.getInstance(context).logNotification(
                    LogLevel.ERROR,
                    logEventType,
                    String.valueOf(eventId),
                    String.valueOf(statusType),
                    isSilent,
                    null,
                    "message-repository");
            return null;
        }

        EventLogger.getInstance(context).logNotification(
                LogLevel.INFO,
                logEventType,
                String.valueOf(eventId),
                String.valueOf(statusType),
                isSilent,
                messageId,
                "message-repository");
        // content_available counts as true only for a case-insensitive "true"; a missing key gives
        // false.
        Message message = new Message(messageId, title, subtitle, body, null, null, now, 1, isContentAvailable != null && isContentAvailable.equalsIgnoreCase("true"));
        // The order sets precedence: sendLogs=true wins even when is_silent is also true, and
        // neither of these two paths inserts into the database.
        if (isLogs != null && isLogs.equalsIgnoreCase("true")) {
            message.setType(Message.TYPE_SEND_LOGS);
        } else if (isSilent != null && isSilent.equalsIgnoreCase("true")) {
            message.setType(Message.TYPE_SILENT);
        } else {
            // When the insert yields an id below 1 the message is typed TYPE_DUPLICATE; otherwise
            // it gets DEFAULT_TYPE (0).
            if (isFirstNotification(message)) {
                message.setType(Message.TYPE_DUPLICATE);
            } else {
                message.setType(DEFAULT_TYPE);
            }
        }
        return message;
    }

    public void resetNotificationId() {
        LocalCache.getInstance(context).messageDao().clearAll();
    }

    public boolean isFirstNotification(Message message) throws InterruptedException, ExecutionException {
        // A fresh single-thread executor per call runs the insert off the caller's thread.
        // shutdown still lets the submitted task finish, and get() blocks until it does,
        // rethrowing insert failures as ExecutionException.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Integer> id = service.submit(() -> saveNotificationId(message));
        service.shutdown();
        return id.get() < 1;
    }

    private Integer saveNotificationId(Message message) {
        long id = LocalCache.getInstance(context).messageDao().insert(message);
        // The long row id is narrowed to int, so an id of 2147483648 would become -2147483648 and
        // count as below 1.
        message.setNotificationId((int) id);
        return (int) id;
    }
}
