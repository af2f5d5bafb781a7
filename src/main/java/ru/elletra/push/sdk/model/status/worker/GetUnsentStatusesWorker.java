/*
 * WorkManager worker that reads the ids of messages whose statuses the local cache reports as
 * unsent and forwards them. Server URL, login, password, address and headers go from input to
 * output unchanged so the next chained worker can reach the server. The id list and its size are
 * logged at trace level, and each run that completes returns success.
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

public class GetUnsentStatusesWorker extends Worker {

    static {
        GetUnsentStatusesWorker.class.toString();
    }

    public final Context appContext;
    public final StatusRepository cacheHelper;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String headers;

    public GetUnsentStatusesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
        // getUnsentIds on the message status DAO supplies the list; nothing is written back here.
        final List<String> unsent = LocalCache.getInstance(cacheHelper.context).messageStatusDao().getUnsentIds();
        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "statusWorker", "success", String.format("Received unsent messages from the cache %s", unsent), null, null, 1, null, "get-unsent-statuses-worker");

        Data.Builder dataBuilder = new Data.Builder()
                .putString("server_url", serverUrl)
                .putString("server_login", serverLogin)
                .putString("server_password", serverPassword)
                .putString("address", address)
                .putString("headers", headers);

        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "statusWorker", "success", "unsent messages " + unsent.size(), null, null, 1, null, "get-unsent-statuses-worker");

        // A non-empty list, for example two ids, becomes one JSON array string with two entries
        // under unsent_ids. An empty list adds no key, so a reader gets null and has nothing to
        // retry.
        if (unsent != null && !unsent.isEmpty()) {
            String json = new Gson().toJson(unsent);
            dataBuilder.putString("unsent_ids", json);
        }

        return Result.success(dataBuilder.build());
    }
}
