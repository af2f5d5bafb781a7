/*
 * WorkManager worker that reports a read status to the server for each id in a JSON list and
 * stores each accepted one in the local cache. The constructor copies server settings, address,
 * headers and the not_read_ids string from the input Data, and registers the worker itself as the
 * repository's server data. doWork parses headers and ids, configures the Retrofit client with
 * this worker, then sends one synchronous request per id in list order.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.StatusRepository;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

/**
 * Implements IServerData so the Retrofit client and repository read the server URL, login and
 * password from this worker's input; app version and logs URL are given as null.
 */
public class MarkAllAsReadWorker extends Worker implements IServerData {

    static {
        MarkAllAsReadWorker.class.toString();
    }

    public final Context appContext;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String headers;
    public final String notReadIds;
    public final StatusRepository cacheHelper;

    public MarkAllAsReadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.headers = getInputData().getString("headers");
        this.notReadIds = getInputData().getString("not_read_ids");
        this.cacheHelper = new StatusRepository(context);

        // Registering in the constructor means the repository has this worker's server data from
        // creation, before doWork runs.
        cacheHelper.setServerData(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        //reading headers
        HashMap<String, String> customHeaders = StringUtils.parseStringMap(headers);

        List<String> notReadMessages = StringUtils.parseStringList(notReadIds);

        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "readWorker", "success", String.format("messages have been read: %s", notReadMessages), null, null, 1, null, "mark-all-as-read-worker");

        // Configure runs before the loop so the client is set up with this worker's server data
        // when the requests are made.
        RetrofitClient.getInstance(appContext).configure(appContext, this);

        if (notReadMessages != null && !notReadMessages.isEmpty()) {

            // Requests run one after another. A thrown exception or a null response ends this run
            // with a retry, so later ids are sent when the work runs again.
            for (String messageId : notReadMessages) {
                Response response;
                try {
                    // Status 2 is sent with no cloud and no track data; only the address, the id
                    // and the custom headers go with each request.
                    response = RetrofitClient.getInstance(appContext)
                            .updateStatus(appContext, address, messageId, 2, null, customHeaders, null);
                } catch (Exception e) {
                    EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "readWorker", "error", null, null, e.toString(), 1, messageId, "mark-all-as-read-worker");
                    return Result.retry();
                }
                if (response != null) {
                    // A response that arrives but is not successful is neither cached nor retried,
                    // and the loop moves on. For ids [a, b] where a is rejected, only b can end up
                    // stored.
                    if (response.isSuccessful()) {
                        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "readWorker", "success", "successfully updated status READ", null, null, 1, messageId, "mark-all-as-read-worker");
                        //inserting message into cache (status 2 marks it as read)
                        LocalCache.getInstance(cacheHelper.context).messageStatusDao().insert(new MessageStatus(messageId, true, new Date(), 2));
                    }
                } else {
                    EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "readWorker", "error", null, null, appContext.getString(R.string.error_empty_response), 1, messageId, "mark-all-as-read-worker");
                    return Result.retry();
                }
            }
        } else {
            // An empty or absent id list is not an error and ends with success.
            EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "readWorker", "success", "all messages read", null, null, 1, null, "mark-all-as-read-worker");
        }
        // Success is returned only when the loop was not stopped early.
        return Result.success();
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public String getServerLogin() {
        return serverLogin;
    }

    @Override
    public String getServerPassword() {
        return serverPassword;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getLogsUrl() {
        return null;
    }
}
