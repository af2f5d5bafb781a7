/*
 * Turns incoming push payloads from Firebase, Xiaomi or a JSON string into WingsMessage objects,
 * then processes each one. processingMessage checks that the device has a stored server address,
 * builds a Message through MessageFactory, and extracts optional trackData from the custom_data
 * JSON. It then branches on the message type to send logs, report delivery through
 * StatusRepository, resync statuses through a two-step WorkManager chain, or queue an icon
 * download. Errors on the way are logged through EventLogger rather than thrown. A null return
 * means no Message was produced for the payload.
 */
package ru.elletra.push.sdk.utils;

import static ru.elletra.push.sdk.utils.LogLevel.ERROR;
import static ru.elletra.push.sdk.utils.LogLevel.INFO;
import static ru.elletra.push.sdk.utils.LogLevel.TRACE;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.xiaomi.mipush.sdk.MiPushMessage;

import app.push.ContextRepository;
import app.push.IconRepository;
import app.push.LogRepository;
import app.push.MessageFactory;
import app.push.StatusRepository;
import app.push.SubscribeRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.messaging.NotificationChannels;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.WingsMessage;
import ru.elletra.push.sdk.model.status.worker.GetUnsentStatusesWorker;
import ru.elletra.push.sdk.model.status.worker.RetryDeliveredWorker;
import ru.elletra.push.sdk.storage.PreferenceStore;

@Keep
public class WingsMessageFactory {

    private static final String LOGGER_NAME = WingsMessageFactory.class.getCanonicalName();

    public Message processingMessage(
            Context context,
            IServerData serverData,
            HttpHeaderManager headerManager,
            SubscribeRepository subscribeRepository,
            MessageFactory messageFactory,
            LogRepository logRepository,
            StatusRepository statusRepository,
            NotificationChannels notificationChannels,
            IconRepository iconRepository,
            ContextRepository contextRepository,
            @NonNull WingsMessage wingsMessage,
            @Nullable String trackName,
            boolean fromListener) {
        // hasStoredAddress and scheduleDelivery may throw ExecutionException or
        // InterruptedException. Those are logged, and processing then continues below as if the
        // address check had passed.
        try {
            // Если устройство еще не зарегистрировано на сервере
            if (!subscribeRepository.hasStoredAddress()) {
                //Если в системном уведомлении есть данные и идентификатор сообщения
                if (!wingsMessage.getData().isEmpty() && wingsMessage.getMessageId() != null) {
                    EventLogger.getInstance(context).logEvent(
                            INFO,
                            "messageReceived",
                            "error",
                            null,
                            null,
                            context.getString(R.string.device_not_subscribed),
                            1,
                            wingsMessage.getMessageId(),
                            LOGGER_NAME
                    );

                    // For an unregistered device, a delivery status is still scheduled when the
                    // payload has data and an id. It uses trackName as the second argument, the
                    // raw payload data where later calls pass trackData, and a final flag of
                    // false. The message itself is then dropped by returning null.
                    statusRepository.scheduleDelivery(serverData,
                            trackName,
                            wingsMessage.getMessageId(),
                            wingsMessage.getCloud(),
                            headerManager.getAdditionalHeaders("notifications"),
                            wingsMessage.getData(),
                            false);
                }

                return null;
            }
        } catch (ExecutionException | InterruptedException e) {
            EventLogger.getInstance(context).logEvent(
                    ERROR,
                    "messageReceived",
                    "error",
                    null,
                    null,
                    e.toString(),
                    1,
                    wingsMessage.getMessageId(),
                    LOGGER_NAME
            );
        }

        // Read once here and reused by the silent, duplicate and push branches. It may be null.
        String sharedAddress = PreferenceStore.getInstance(context).getString("address");

        Message message = null;
        try {
            // If creation throws, processing ends with null. The log uses the payload's message_id
            // because no Message exists yet.
            message = messageFactory.createMessage(wingsMessage.getCloud(), wingsMessage.getData(), 0, 0);

        } catch (ExecutionException | InterruptedException e) {
            EventLogger.getInstance(context).logEvent(
                    ERROR,
                    "messageReceived",
                    "error",
                    null,
                    null,
                    e.toString(),
                    1,
                    wingsMessage.getData().get("message_id"),
                    LOGGER_NAME
            );
            return null;
        }

        if (message == null) {
            // A null Message is logged as an ERROR with the message-id-missing text and also ends
            // processing with null.
            EventLogger.getInstance(context).logEvent(
                    ERROR,
                    "messageReceived",
                    "success",
                    null,
                    null,
                    context.getString(R.string.message_id_missing),
                    1,
                    wingsMessage.getData().get("message_id"),
                    LOGGER_NAME
            );

            return null;
        }

        // trackData stays null unless custom_data parses to an object holding a trackData object.
        // It is then passed to scheduleDelivery by the silent and push branches.
        HashMap<String, String> trackData = null;

        String messageId = message.getMessageId();
        String cloud = wingsMessage.getCloud();
        String json = wingsMessage.getData().get("custom_data");

        if (messageId == null) {
            // The trackData logs are all TRACE level and use messageFactory's context and the
            // message-repository source. Each missing piece is only logged, and processing
            // continues with trackData null.
            EventLogger.getInstance(messageFactory.context).logEvent(
                    TRACE,
                    "trackData",
                    "error",
                    null,
                    null,
                    cloud + ": " + messageFactory.context.getString(R.string.message_id_missing),
                    1,
                    messageId,
                    "message-repository"
            );
        } else if (json == null) {
            EventLogger.getInstance(messageFactory.context).logEvent(
                    TRACE,
                    "trackData",
                    "error",
                    null,
                    null,
                    cloud + ": " + messageFactory.context.getString(R.string.custom_data_missing),
                    1,
                    messageId,
                    "message-repository"
            );
        } else {
            JsonObject jsonObject;
            try {
                // Malformed JSON, or JSON that Gson cannot read as an object, leaves jsonObject
                // null. The else branch below then logs that as invalid custom_data.
                jsonObject = messageFactory.gson.fromJson(json, JsonObject.class);
            } catch (JsonSyntaxException | ClassCastException e) {
                jsonObject = null;
            }
            if (jsonObject != null) {
                // getAsJsonObject returns null when the key is absent. That case is logged as a
                // TRACE success rather than an error.
                JsonObject dataObject = jsonObject.getAsJsonObject("trackData");
                if (dataObject == null) {
                    EventLogger.getInstance(messageFactory.context).logEvent(
                            TRACE,
                            "trackData",
                            "success",
                            null,
                            null,
                            cloud + ": " + messageFactory.context.getString(R.string.track_data_missing),
                            1,
                            messageId,
                            "message-repository"
                    );
                } else {
                    trackData = new HashMap<>();
                    for (String key : dataObject.keySet()) {
                        JsonElement element = dataObject.get(key);
                        // Primitives are stored by their plain value and anything else as its JSON
                        // text. Example: {"a":"x","n":1,"o":{"k":2}} gives a=x, n=1 and o={"k":2}.
                        String value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                        trackData.put(key, value);
                    }
                }
            } else {
                EventLogger.getInstance(messageFactory.context).logEvent(
                        TRACE,
                        "trackData",
                        "error",
                        null,
                        null,
                        cloud + ": " + messageFactory.context.getString(R.string.custom_data_invalid),
                        1,
                        messageId,
                        "message-repository"
                );
            }
        }

        // The send-logs branch uses the stored client and device preferences rather than
        // sharedAddress. A type matching none of the four branches reaches the final return with
        // no further action.
        if (message.getType() == Message.TYPE_SEND_LOGS) {
            String address = PreferenceStore.getInstance(context).getString("client");
            String deviceId = PreferenceStore.getInstance(context).getString("device");

            logRepository.sendLogs(address, deviceId);
            return message;
        } else if (message.getType() == Message.TYPE_SILENT) {
            // Silent messages only get a delivery status, with the extracted trackData and a final
            // flag of true. No icon is fetched.
            statusRepository.scheduleDelivery(serverData,
                    sharedAddress,
                    message.getMessageId(),
                    wingsMessage.getCloud(),
                    headerManager.getAdditionalHeaders("notifications"),
                    trackData,
                    true);

            return message;
        } else if (message.getType() == Message.TYPE_DUPLICATE) {
            String cloudName = wingsMessage.getCloud();
            // With no stored address the duplicate cannot be resynced, so only an error is logged.
            // The message is still returned at the end of the method.
            if (sharedAddress == null) {
                EventLogger.getInstance(statusRepository.context).logEvent(
                        ERROR,
                        "sendDelivered",
                        "error",
                        null,
                        null,
                        cloudName + " : " + statusRepository.context.getString(R.string.address_missing),
                        1,
                        null,
                        StatusRepository.TAG
                );
            } else {
                // Неотправленные статусы запрашиваются без требования к сети, повторная отправка доставки ждёт подключения
                Constraints.Builder unsentConstraints = new Constraints.Builder();
                unsentConstraints.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
                unsentConstraints.setRequiresBatteryNotLow(false);
                unsentConstraints.setRequiresCharging(false);
                unsentConstraints.setRequiresStorageNotLow(false);
                unsentConstraints.setRequiresDeviceIdle(false);

                Constraints.Builder retryConstraints = new Constraints.Builder();
                retryConstraints.setRequiredNetworkType(NetworkType.CONNECTED);
                retryConstraints.setRequiresBatteryNotLow(false);
                retryConstraints.setRequiresCharging(false);
                retryConstraints.setRequiresStorageNotLow(false);
                retryConstraints.setRequiresDeviceIdle(false);

                // Input for the first worker comes from statusRepository's own serverData and
                // headerManager, not from the serverData and headerManager parameters. The stored
                // address and the cloud name are added to it.
                Data.Builder inputData = new Data.Builder()
                        .putString("server_url", statusRepository.serverData.getServerUrl())
                        .putString("server_login", statusRepository.serverData.getServerLogin())
                        .putString("server_password", statusRepository.serverData.getServerPassword())
                        .putString("address", sharedAddress)
                        .putString("cloud", cloudName);
                // The getNotification headers are stored as one JSON string because Data holds
                // only simple values. A null map stores null under headers.
                Map<String, String> additionalHeaders = statusRepository.headerManager.getAdditionalHeaders("getNotification");
                Data.Builder inputDataWithHeaders = inputData.putString("headers",
                        additionalHeaders != null ? new Gson().toJson(additionalHeaders) : null);

                OneTimeWorkRequest getUnsentRequest = new OneTimeWorkRequest.Builder(GetUnsentStatusesWorker.class)
                        .setConstraints(unsentConstraints.build())
                        .setInputData(inputDataWithHeaders.build())
                        .build();
                // The retry request gets no input of its own. OverwritingInputMerger feeds it the
                // output of GetUnsentStatusesWorker, with later keys overwriting earlier ones. A
                // failed run backs off exponentially, starting at 10 seconds.
                OneTimeWorkRequest retryDeliveredRequest = new OneTimeWorkRequest.Builder(RetryDeliveredWorker.class)
                        .setConstraints(retryConstraints.build())
                        .setInputMerger(OverwritingInputMerger.class)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .build();

                // beginWith then then makes RetryDeliveredWorker run only after
                // GetUnsentStatusesWorker succeeds. Plain enqueue means each duplicate message
                // adds another chain.
                WorkManager.getInstance(statusRepository.context).beginWith(getUnsentRequest).then(retryDeliveredRequest).enqueue();
            }
        } else if (message.getType() == Message.TYPE_PUSH) {
            // Push messages report delivery with a final flag of false, then try to queue an icon
            // download keyed by the message id.
            statusRepository.scheduleDelivery(serverData,
                    sharedAddress,
                    message.getMessageId(),
                    wingsMessage.getCloud(),
                    headerManager.getAdditionalHeaders("notifications"),
                    trackData,
                    false);

            try {
                // If getIconUrl throws JsonSyntaxException on the payload data, it is logged at
                // INFO, and the message is still returned without an icon download.
                String iconUrl = iconRepository.getIconUrl(wingsMessage.getData());
                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                    iconRepository.enqueueIconDownload(message.getMessageId(), iconUrl);
                }
            } catch (JsonSyntaxException e) {
                EventLogger.getInstance(context).logEvent(
                        INFO,
                        "iconData",
                        "error",
                        null,
                        null,
                        e.toString(),
                        1,
                        wingsMessage.getMessageId(),
                        LOGGER_NAME
                );
            }

            return message;
        }

        return message;
    }

    @Keep
    // функция преобразует remoteMessage в объект класса WingsMessage
    public static WingsMessage fromFirebaseMessage(RemoteMessage remoteMessage) {
        // Argument order follows parseWingsMessage: cloud, target, id, mutable flag, TTL,
        // delivery-receipt flag, data. Both flags are fixed at false for Firebase.
        return new WingsMessage(
                "google",
                remoteMessage.getTo(),
                remoteMessage.getMessageId(),
                false,
                remoteMessage.getTtl(),
                false,
                remoteMessage.getData());
    }

    @Keep
    public static WingsMessage fromXiaomiMessage(MiPushMessage miPushMessage) {
        String message_id;

        // callback.param is split on ':' and its second part becomes the id. Example: "cb:123"
        // gives 123, and "cb:123:x" still gives 123. "cb" alone falls back to the Xiaomi message
        // id.
        if (miPushMessage.getExtra().get("callback.param") != null) {
            String[] callbackParts = Objects.requireNonNull(miPushMessage.getExtra().get("callback.param")).split(":");
            message_id = callbackParts.length > 1 ? callbackParts[1] : miPushMessage.getMessageId();
        } else {
            message_id = miPushMessage.getMessageId();
        }

        // The extras map is changed in place so that the data map carries message_id, title and
        // body. The is_silent line puts back the value already stored under that key.
        miPushMessage.getExtra().put("message_id", message_id);
        miPushMessage.getExtra().put("title", miPushMessage.getTitle());
        miPushMessage.getExtra().put("body", miPushMessage.getContent());
        miPushMessage.getExtra().put("is_silent", miPushMessage.getExtra().get("is_silent"));

        // getPassThrough fills the slot that parseWingsMessage fills from time_to_live.
        // isArrivedMessage fills the delivery-receipt slot.
        return new WingsMessage(
                "xiaomi",
                miPushMessage.getTopic(),
                message_id,
                false,
                miPushMessage.getPassThrough(),
                miPushMessage.isArrivedMessage(),
                miPushMessage.getExtra());
    }

    @Nullable
    public static WingsMessage parseWingsMessage(String messageString, String cloud) {
        // Returns null for null or empty input and for any parse failure. That includes a missing
        // data, to, message_id or time_to_live field, and a time_to_live that is not an integer.
        if (messageString == null || messageString.isEmpty()) return null;

        try {
            JSONObject messageObject = new JSONObject(messageString);
            JSONObject data = messageObject.getJSONObject("data");

            // LinkedHashMap keeps data's keys in the order the JSON object yields them. getString
            // turns non-string values into their text form.
            Map<String, String> map = new LinkedHashMap<>();
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, data.getString(key));
            }

            // A flag is true only when the field is present and its text reads true in any letter
            // case. An absent field, false or any other text gives false.
            boolean isMutable = messageObject.has("mutable_content") && Boolean.parseBoolean(messageObject.getString("mutable_content"));
            boolean isDeliveryReceiptRequested = messageObject.has("delivery_receipt_requested") && Boolean.parseBoolean(messageObject.getString("delivery_receipt_requested"));

            return new WingsMessage(cloud,
                    messageObject.getString("to"),
                    messageObject.getString("message_id"),
                    isMutable,
                    Integer.parseInt(messageObject.getString("time_to_live")),
                    isDeliveryReceiptRequested,
                    map);

        } catch (Exception e) {
            return null;
        }
    }

}
