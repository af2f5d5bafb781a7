/*
 * WorkManager worker that checks the input for one message ahead of read-status handling, in the
 * same way as the delivered check but without track data. The constructor copies server URL,
 * login, password, address, message id, cloud and headers out of the input Data. doWork fails with
 * a logged readWorker error when the id is null or empty, or when the address or server URL is
 * null. On success the output carries the same strings forward for the next chained worker. It
 * adds is_need_update set to true when the cache's countRead for the id is above zero.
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

public class CheckReadWorker extends Worker {

    public static final String TAG = CheckReadWorker.class.toString();
    public final Context appContext;
    public final StatusRepository cacheHelper;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String messageId;
    public final String cloud;
    public final String headers;

    public CheckReadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = getApplicationContext();
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.messageId = getInputData().getString("message-id");
        this.cloud = getInputData().getString("cloud");
        this.headers = getInputData().getString("headers");
        this.cacheHelper = new StatusRepository(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        // The checks run in order: id, then address, then server URL. A run missing several values
        // logs only the first one found.
        if (messageId != null && !TextUtils.isEmpty(messageId)) {
            if (address == null) {
                EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "readWorker", "error", null, null, appContext.getString(R.string.error_empty_address), 1, messageId, TAG);
                return Result.failure();
            }

            if (serverUrl == null) {
                EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "readWorker", "error", null, null, appContext.getString(R.string.error_empty_server_url), 1, messageId, TAG);
                return Result.failure();
            }

            // A count of 0 means no read row is known, and the plain data goes out. A count of 2,
            // or any other positive count, goes to the flagged branch.
            int alreadyRead = LocalCache.getInstance(cacheHelper.context).messageStatusDao().countRead(messageId);

            Data data = new Data.Builder()
                    .putString("message-id", messageId)
                    .putString("cloud", cloud)
                    .putString("address", address)
                    .putString("server_url", serverUrl)
                    .putString("server_login", serverLogin)
                    .putString("server_password", serverPassword)
                    .putString("headers", headers)
                    .build();

            if (alreadyRead <= 0) {
                return Result.success(data);
            } else {
                // The flagged output repeats every key of data; only is_need_update set to true
                // tells a later step that a read status was already stored.
                return Result.success(
                        new Data.Builder()
                                .putString("message-id", messageId)
                                .putString("cloud", cloud)
                                .putString("address", address)
                                .putString("server_url", serverUrl)
                                .putString("server_login", serverLogin)
                                .putString("server_password", serverPassword)
                                .putString("headers", headers)
                                .putBoolean("is_need_update", true)
                                .build());
            }
        } else {
            // Reached for a null or empty id, so the id passed to the log is that null or empty
            // value.
            EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "readWorker", "error", null, null, appContext.getString(R.string.error_empty_message_id), 1, messageId, TAG);
            return Result.failure();
        }
    }
}
