/*
 * Background WorkManager job that reports a READ status for one message to the push server and,
 * once the server accepts it, records the message as read in the local database. The constructor
 * copies connection settings, the address, the message id and the serialized headers from the
 * input Data. It also creates a StatusRepository that is wired to this worker as its IServerData.
 * doWork returns early when is_need_update is set, stops after five attempts, then configures
 * RetrofitClient with this worker and sends status code 2. Failures put an errorDescription into
 * the output Data, while retries leave WorkManager to run the job again.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import app.push.StatusRepository;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

public class SendReadWorker extends Worker implements IServerData {
    /**
     * Filled once in the constructor; a key missing from the input Data leaves the matching field
     * null.
     */
    public final Context context;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String messageId;
    /**
     * A serialized map that StringUtils.parseStringMap turns into the request headers; this worker
     * reads no cloud or track data keys.
     */
    public final String headers;
    /**
     * Besides the setServerData call in the constructor, doWork uses the repository only for its
     * context when it writes the MessageStatus row after a successful request.
     */
    public final StatusRepository statusRepository;

    static {
        SendReadWorker.class.toString();
    }

    /**
     * The repository is created after the server fields are assigned, so the IServerData it
     * receives through setServerData already returns the copied URL, login and password.
     */
    public SendReadWorker(@NonNull Context context,
                          @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        serverUrl = getInputData().getString("server_url");
        serverLogin = getInputData().getString("server_login");
        serverPassword = getInputData().getString("server_password");
        address = getInputData().getString("address");
        messageId = getInputData().getString("message-id");
        headers = getInputData().getString("headers");
        statusRepository = new StatusRepository(context);
        statusRepository.setServerData(this);
    }

    /**
     * Returns success with no data when the flag is set, and success with the copied inputs once
     * the server accepts and the row is stored. Returns retry when the call throws, returns null,
     * or returns a parseable error body. Otherwise it returns failure with an errorDescription:
     * after five attempts, on an unreadable or unparseable error body, or on any other response.
     */
    @NonNull
    @Override
    public Result doWork() {
        // 1-based attempt number; WorkManager's run count is 0 on the first run.
        final int run_attempt = getRunAttemptCount() + 1;
        EventLogger.getInstance(context)
                .logEvent(
                        LogLevel.TRACE,
                        "readWorker",
                        "success",
                        "updating status READ",
                        null,
                        null,
                        run_attempt,
                        this.messageId,
                        "send-read-worker");
        // Checked before the output is built or the headers are parsed; this success carries no
        // output Data, unlike the success after a real request.
        if (getInputData().getBoolean("is_need_update", false)) {
            EventLogger.getInstance(context).logEvent(
                    LogLevel.INFO,
                    "readWorker",
                    "success",
                    "already updated READ",
                    null,
                    null,
                    run_attempt,
                    this.messageId,
                    "send-read-worker");
            return Result.success();
        }

        // The output mirrors the input keys, so the success result and every failure result carry
        // them, and failures add errorDescription.
        final Data.Builder out = new Data.Builder();
        out.putString("server_url", this.serverUrl);
        out.putString("server_login", this.serverLogin);
        out.putString("server_password", this.serverPassword);
        out.putString("address", this.address);
        out.putString("message-id", this.messageId);
        out.putString("headers", this.headers);

        // Parsed before the attempt limit check; the map is sent only when the limit has not been
        // reached.
        HashMap<String, String> map = StringUtils.parseStringMap(this.headers);

        // в случае если количество попыток на запрос статуса прочитано
        // превысило 5 - сразу возвращаем сбой
        if (run_attempt > 5) {
            // On the sixth run (count 5, run_attempt 6) the job fails with the string13 resource
            // text as errorDescription and never calls the server.
            EventLogger.getInstance(context)
                    .logEvent(
                            LogLevel.ERROR,
                            "readWorker",
                            "error",
                            context.getString(R.string.string13),
                            null,
                            null,
                            run_attempt,
                            this.messageId,
                            "send-read-worker");
            return Result.failure(
                    out.putString("errorDescription", context.getString(R.string.string13))
                            .build());
        }

        // Passing this worker gives the client the server URL, login and password from the getters
        // below before updateStatus runs.
        RetrofitClient.getInstance(context)
                .configure(context, this);
        Response<StatusResponse> response;
        // CODE = 2 - read-status
        try {
            // Cloud and track data are passed as null here, so only the address, message id, code
            // 2 and headers go with the request.
            response = RetrofitClient.getInstance(context)
                    .updateStatus(
                            context,
                            this.address,
                            this.messageId,
                            2,
                            null,
                            map,
                            null);
        } catch (Exception e) {
            // Only a TRACE retry entry is written here, carrying the exception message; the
            // retried run counts toward the five-attempt limit.
            EventLogger.getInstance(context)
                    .logEvent(
                            LogLevel.TRACE,
                            "readWorker",
                            "success",
                            "retrying to update status READ",
                            null,
                            e.getMessage(),
                            run_attempt,
                            this.messageId,
                            "send-read-worker");
            return Result.retry();
        }

        // A null response is logged as an error and then retried rather than ending the job as a
        // failure.
        if (response == null) {
            EventLogger.getInstance(context)
                    .logEvent(
                            LogLevel.ERROR,
                            "readWorker",
                            "error",
                            "response is NULL",
                            null,
                            null,
                            run_attempt,
                            this.messageId,
                            "send-read-worker");

            EventLogger.getInstance(context)
                    .logEvent(
                            LogLevel.TRACE,
                            "readWorker",
                            "success",
                            "retrying to update status READ",
                            null,
                            null,
                            run_attempt,
                            this.messageId,
                            "send-read-worker");
            return Result.retry();
        }
        // On a 2xx response the row is written even when the body is null; the body only decides
        // whether the success trace is logged.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                EventLogger.getInstance(context)
                        .logEvent(
                                LogLevel.TRACE,
                                "readWorker",
                                "success",
                                "updated status READ successfully",
                                null,
                                null,
                                run_attempt,
                                this.messageId,
                                "send-read-worker");
            }

            // если статус READ был доставлен успешно помечаем это в БД
            final MessageStatus status = new MessageStatus(
                    this.messageId,
                    true,
                    new Date(),
                    2);

            // Stores the read state locally, with the message id, true, the current time and code
            // 2, which matches the code sent to the server; success is returned only after this
            // insert.
            LocalCache.getInstance(statusRepository.context).messageStatusDao().insert(status);

            return Result.success(out.build());

        } else if (response.errorBody() != null) {
            try {
                // A readable error body that parses is logged through String.valueOf, so a JSON
                // null or empty body is logged as the text null, and the job is retried.
                StatusResponse statusResponse = new GsonBuilder().create()
                        .fromJson(response.errorBody().string(), StatusResponse.class);

               EventLogger.getInstance(context)
                        .logEvent(
                                LogLevel.ERROR,
                                "readWorker",
                               "error",
                               null,
                               null,
                               String.valueOf(statusResponse),
                               run_attempt,
                               this.messageId,
                               "send-read-worker");

                EventLogger.getInstance(context)
                        .logEvent(
                                LogLevel.TRACE,
                                "readWorker",
                                "success",
                                "retrying to update status READ",
                                null,
                                null,
                                run_attempt,
                                this.messageId,
                                "send-read-worker");
                return Result.retry();

            } catch (IOException | JsonParseException e) {

                // Here a failed body read and invalid JSON both end in failure. errorDescription
                // uses the cause's message when there is a cause, and otherwise the exception's
                // own message, which may be null.
                EventLogger.getInstance(context)
                        .logEvent(
                                LogLevel.ERROR,
                                "readWorker",
                                "error",
                                null,
                                null,
                                e.toString(),
                                run_attempt,
                                this.messageId,
                                "send-read-worker");

                return Result.failure(
                        out.putString("errorDescription",
                                e.getCause() != null ?
                                        e.getCause().getMessage() :
                                        e.getMessage())
                                .build());
            }
        }
        // любой непредусмотренный ответ
        EventLogger.getInstance(context)
                .logEvent(
                        LogLevel.ERROR,
                        "readWorker",
                        "error",
                        null,
                        null,
                        "unknown error",
                        run_attempt,
                        this.messageId,
                        "send-read-worker");
        // Reached for an unsuccessful response with no error body; the fixed text unknown error
        // becomes the errorDescription.
        return Result.failure(out
                .putString("errorDescription","unknown error")
                .build());
    }

    /**
     * These getters return the copied input values; StatusRepository and RetrofitClient both
     * receive this worker as their IServerData.
     */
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

    /**
     * This worker supplies no logs URL or app version; both getters return null.
     */
    @Override
    public String getLogsUrl() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }
}
