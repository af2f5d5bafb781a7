/*
 * Finds a notification icon URL in push data and schedules its download. getIconUrl parses the
 * custom_data JSON string from the data map and reads icon-image-url. enqueueIconDownload queues a
 * network-bound WorkManager job running DownloadAndSaveIconWorker and returns its id so callers
 * can track it.
 */
package app.push;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.worker.DownloadAndSaveIconWorker;
import ru.elletra.push.sdk.utils.LogLevel;

public class IconRepository extends BasePushRepository {

    private final static String TAG = IconRepository.class.toString();
    public final Context context;

    /**
     * Returns null at each missing step: no custom_data, a null parse result, or no icon-image-url
     * key. Malformed JSON makes Gson throw, and a non-string custom_data fails the cast; both
     * exceptions propagate to the caller.
     */
    public String getIconUrl(Map data) {
        final String CUSTOM_DATA = "custom_data";
        String customDataString = (String) data.get(CUSTOM_DATA);
        EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "iconData","success", "start parsing icon data", null, null, 1, (String) data.get("message-id"), "icon-repository");
        if (customDataString == null)
            return null;
        JsonObject customDataObject = gson.fromJson(customDataString, JsonObject.class);
        if (customDataObject == null)
            return null;
        JsonElement iconUrlElement = customDataObject.get("icon-image-url");
        if (iconUrlElement == null)
            return null;
        return iconUrlElement.getAsString();
    }

    public UUID enqueueIconDownload(String messageId, String iconUrl) {
        // Only a connected network is required, since the job fetches the image.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .setRequiresStorageNotLow(false)
                .setRequiresDeviceIdle(false)
                .build();

        Data data = new Data.Builder()
                .putString("message-id", messageId)
                .putString("icon-image-url", iconUrl)
                .build();

        OneTimeWorkRequest iconImageDownloadRequest =
                new OneTimeWorkRequest.Builder(DownloadAndSaveIconWorker.class)
                        .setConstraints(constraints)
                        .setInputData(data)
                        .build();

        WorkManager.getInstance(context).enqueue(iconImageDownloadRequest);

        // The id is read from the request built here, so it matches the job just enqueued.
        return iconImageDownloadRequest.getId();
    }

    public IconRepository(Context context) {
        this.context = context;
    }
}
