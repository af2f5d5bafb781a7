/*
 * WorkManager worker that checks the input for one message before its delivered status is handled
 * further on. The constructor reads server settings, address, message id, cloud, headers and track
 * data from the input Data. doWork fails with a logged error when the id is null or empty, or when
 * the address or server URL is missing. Otherwise it succeeds, and its output repeats every string
 * input so a chained next worker receives them. It adds is_need_update set to true when the local
 * cache already counts a delivered status for the id.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.StatusRepository;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class CheckDeliveredWorker extends Worker {

    public static final String TAG = CheckDeliveredWorker.class.toString();
    public final Context appContext;
    public final StatusRepository cacheHelper;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String messageId;
    public final String cloud;
    public final String headers;
    public final String trackData;

    public CheckDeliveredWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = getApplicationContext();
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.messageId = getInputData().getString("message-id");
        this.cloud = getInputData().getString("cloud");
        this.headers = getInputData().getString("headers");
        this.trackData = getInputData().getString("trackData");
        // The repository is built from the worker's context; doWork only uses its context field to
        // reach the local cache.
        this.cacheHelper = new StatusRepository(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        // TextUtils.isEmpty already covers null, so this requires a non-empty string. Each failing
        // check logs with attempt value 1 and returns failure, which ends the chain rather than
        // retrying.
        if (messageId != null && !TextUtils.isEmpty(messageId)) {
            if (address == null) {
                EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, appContext.getString(R.string.error_empty_address), 1, messageId, TAG);
                return Result.failure();
            }

            if (serverUrl == null) {
                EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, appContext.getString(R.string.error_empty_server_url), 1, messageId, TAG);
                return Result.failure();
            }

            // Any count above zero, for example 1 after an earlier delivered insert, selects the
            // flagged branch. Zero or a negative value passes the inputs through unchanged.
            int alreadySent = LocalCache.getInstance(cacheHelper.context).messageStatusDao().countDelivered(messageId);

            Data data = new Data.Builder()
                    .putString("message-id", messageId)
                    .putString("address", address)
                    .putString("cloud", cloud)
                    .putString("server_url", serverUrl)
                    .putString("server_login", serverLogin)
                    .putString("server_password", serverPassword)
                    .putString("headers", headers)
                    .putString("trackData", trackData)
                    .build();

            if (alreadySent <= 0) {
                return Result.success(data);
            } else {
                // Same keys as data plus is_need_update set to true. Without this flag, a worker
                // reading the key gets whatever default it asks for.
                return Result.success(
                        new Data.Builder()
                                .putString("message-id", messageId)
                                .putString("address", address)
                                .putString("cloud", cloud)
                                .putString("server_url", serverUrl)
                                .putString("server_login", serverLogin)
                                .putString("server_password", serverPassword)
                                .putString("headers", headers)
                                .putString("trackData", trackData)
                                .putBoolean("is_need_update", true)
                                .build());
            }
        } else {
            EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, appContext.getString(R.string.error_empty_message_id), 1, messageId, TAG);
            return Result.failure();
        }
    }
}
