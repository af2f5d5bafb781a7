/*
 * WorkManager worker that collects the ids of messages the local cache reports as not read and
 * passes them on. It copies server URL, login, password, address and headers from its input Data
 * to its output so a chained worker gets the same settings. It logs the list and its size at trace
 * level, and each run that completes returns success.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.push.StatusRepository;

import java.util.List;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class GetNotReadStatusesWorker extends Worker {

    static {
        GetNotReadStatusesWorker.class.toString();
    }

    public final Context appContext;
    public final StatusRepository cacheHelper;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String headers;

    public GetNotReadStatusesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.headers = getInputData().getString("headers");
        this.cacheHelper = new StatusRepository(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The list comes straight from getNotReadIds on the message status DAO; this worker reads
        // the cache and writes nothing back.
        final List<String> notRead = LocalCache.getInstance(cacheHelper.context).messageStatusDao().getNotReadIds();

        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "statusWorker", "success", String.format("unread messages got from cache %s", notRead), null, null, 1, null, "get-not-read-statuses-worker");

        Data.Builder dataBuilder = new Data.Builder()
                .putString("server_url", serverUrl)
                .putString("server_login", serverLogin)
                .putString("server_password", serverPassword)
                .putString("address", address)
                .putString("headers", headers);

        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "statusWorker", "success", "unread messages " + notRead.size(), null, null, 1, null, "get-not-read-statuses-worker");
        // The ids are stored as one JSON array string under not_read_ids, because Data holds only
        // simple values. When the list is empty the key is left out, so a reader gets null for it.
        if (notRead != null && !notRead.isEmpty()) {
            String json = new Gson().toJson(notRead);
            dataBuilder.putString("not_read_ids", json);
        }
        return Result.success(dataBuilder.build());
    }
}
