/*
 * Background WorkManager job that reports a DELIVERED status for one message to the push server
 * and uses WorkManager retries for transient failures. The constructor copies connection settings,
 * message identifiers, and the serialized headers and track data out of the input Data. doWork
 * builds an output Data with the same keys, skips the request when is_need_update is set and gives
 * up after five attempts. Otherwise it configures the shared RetrofitClient with this worker as
 * its IServerData and calls updateStatus with code 1. Each outcome is logged through EventLogger
 * and mapped to success, retry or failure.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

public class SendDeliveredWorker extends Worker implements IServerData {

    /**
     * Class.toString() yields the text "class " followed by the fully qualified name, and that
     * string is the tag for the android.util.Log calls in doWork.
     */
    public final static String TAG = SendDeliveredWorker.class.toString();

    /**
     * All fields are filled once in the constructor from the input Data and never change
     * afterwards; any key the enqueuing code did not supply leaves its field null.
     */
    public final Context context;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String messageId;
    public final String cloud;
    /**
     * headers and trackData are serialized maps that doWork turns into HashMaps through
     * StringUtils.parseStringMap before they are sent with the request.
     */
    public final String headers;
    public final String trackData;

    /**
     * Reads every input key eagerly, so doWork and the IServerData getters work from these copies;
     * key names, including the hyphenated message-id, must match what the enqueuing code writes.
     */
    public SendDeliveredWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;

        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.messageId = getInputData().getString("message-id");
        this.cloud = getInputData().getString("cloud");
        this.headers = getInputData().getString("headers");
        this.trackData = getInputData().getString("trackData");

    }

    /**
     * Returns success when the input flag says the update is done or the server accepts it.
     * Returns retry when the call throws, returns null, or returns an error body that can be read,
     * whether or not it parses. Returns failure after the fifth attempt, when the error body
     * cannot be read, or on an unsuccessful response with no error body.
     */
    @NonNull
    @Override
    public Result doWork() {
        // getRunAttemptCount is 0 on the first run, so attempts is 1-based: the first run logs 1,
        // and the sixth run (count 5, attempts 6) hits the limit below.
        int attempts = getRunAttemptCount() + 1;
        String errorDescription;

        // The output Data mirrors every input key, so a success result carries the same values
        // forward, plus the status flag that is added only on the success paths.
        Data.Builder data = new Data.Builder();
        data.putString("server_url", this.serverUrl);
        data.putString("server_login", this.serverLogin);
        data.putString("server_password", this.serverPassword);
        data.putString("address", this.address);
        data.putString("message-id", this.messageId);
        data.putString("cloud", this.cloud);
        data.putString("headers", this.headers);
        data.putString("trackData", this.trackData);

        // Logged before any check, so every run leaves a start entry, including runs that are
        // skipped by the flag or stopped by the attempt limit.
        EventLogger.getInstance(context).logSendStatus(
                LogLevel.TRACE,
                "success",
                "start updating status DELIVERED",
                null,
                attempts,
                this.cloud,
                null,
                this.messageId,
                "send-delivered-worker");

        // если в workmanager уже был запрос со статусом DELIVERED то не запрашиваем его повторно
        if (getInputData().getBoolean("is_need_update", false)) {
            // status true marks a run that returned without sending anything; the path where the
            // server accepts the update writes false instead.
            data.putBoolean("status", true);
            return Result.success(data.build());
        }

        Log.i(TAG, "serializedHeaders=" + this.headers);
        Log.i(TAG, "serializedTrackData=" + this.trackData);
        // Both maps are parsed before the attempt limit is checked, so they are built even on a
        // run that then ends in failure.
        HashMap<String, String> map = StringUtils.parseStringMap(headers);
        HashMap<String, String> trackData = StringUtils.parseStringMap(this.trackData);

        // Allows at most five request attempts: a run with count 5 gets attempts 6 and fails with
        // no output data and no server call.
        if (attempts > 5) {
            errorDescription = context.getString(R.string.string13);
            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.ERROR,
                    "error",
                    null,
                    errorDescription,
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");

            return Result.failure();
        }
        // Hands this worker to the client as its IServerData before the request, so the getters
        // below supply the server URL, login and password for this job.
        RetrofitClient.getInstance(context).configure(context, this);

        Response<StatusResponse> response;
        try {
            // This worker sends status code 1, while SendReadWorker sends 2; the parsed headers
            // and track data maps go with the request.
            response = RetrofitClient.getInstance(this.context)
                    .updateStatus(
                            this.context,
                            this.address,
                            this.messageId,
                            1,
                            this.cloud,
                            map,
                            trackData);
        } catch (Exception e) {
            // Any exception from the call is logged twice, as an error and as a retry trace, and
            // the retried run counts toward the five-attempt limit.
            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.ERROR,
                    "error",
                    null,
                    e.toString(),
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");

            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.TRACE,
                    "error",
                    "retrying to update status DELIVERED",
                    null,
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");
            return Result.retry();
        }

        // A null response is retried rather than failed, and it is logged with the same error text
        // resource as a readable error body.
        if (response == null) {
            errorDescription = context.getString(R.string.string10);
            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.ERROR,
                    "error",
                    null,
                    errorDescription,
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");

            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.TRACE,
                    "success",
                    "retrying to update status DELIVERED",
                    null,
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");
            return Result.retry();
        }
        // A 2xx response always ends in success; the body only decides whether the Delivered info
        // entry is written.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                EventLogger.getInstance(context).logSendStatus(
                        LogLevel.INFO,
                        "success",
                        "Delivered",
                        null,
                        attempts,
                        this.cloud,
                        null,
                        this.messageId,
                        "send-delivered-worker");
            }
            data.putBoolean("status", false);
            return Result.success(data.build());
        } else if (response.errorBody() != null) {
            try {
                // If reading the error body throws IOException, the job fails. If the body is not
                // valid StatusResponse JSON, JsonParseException leads to a retry. A body that
                // parses is also retried, and it is logged with the same text as a null response.
                StatusResponse statusResponse = new GsonBuilder().create().fromJson(response.errorBody().string(), StatusResponse.class);
                errorDescription = context.getString(R.string.string10);

                EventLogger.getInstance(context).logSendStatus(
                        LogLevel.ERROR,
                        "error",
                        null,
                        errorDescription,
                        attempts,
                        this.cloud,
                        null,
                        this.messageId,
                        "send-delivered-worker");
                EventLogger.getInstance(context).logSendStatus(
                        LogLevel.TRACE,
                        "success",
                        "retrying to update status DELIVERED",
                        null,
                        attempts,
                        this.cloud,
                        null,
                        this.messageId,
                        "send-delivered-worker");

                return Result.retry();
            } catch (JsonParseException e) {
                EventLogger.getInstance(context).logSendStatus(
                        LogLevel.ERROR,
                        "error",
                        null,
                        e.toString(),
                        attempts,
                        this.cloud,
                        null,
                        this.messageId,
                        "send-delivered-worker");
                return Result.retry();
            } catch (IOException e) {
                EventLogger.getInstance(context).logSendStatus(
                        LogLevel.ERROR,
                        "error",
                        null,
                        e.toString(),
                        attempts,
                        this.cloud,
                        null,
                        this.messageId,
                        "send-delivered-worker");
                return Result.failure();
            }
        } else {
            // любой непредусмотренный ответ
            errorDescription = context.getString(R.string.string14);
            // Reached only for an unsuccessful response with no error body; the job fails and
            // returns no output data.
            EventLogger.getInstance(context).logSendStatus(
                    LogLevel.ERROR,
                    "error",
                    null,
                    errorDescription,
                    attempts,
                    this.cloud,
                    null,
                    this.messageId,
                    "send-delivered-worker");
            return Result.failure();
        }
    }

    /**
     * These getters return the copied input values, so each one is null when the enqueuing code
     * left out its key.
     */
    @Override
    public String getServerUrl() {
        return this.serverUrl;
    }

    @Override
    public String getServerLogin() {
        return this.serverLogin;
    }

    @Override
    public String getServerPassword() {
        return this.serverPassword;
    }

    /**
     * This worker supplies no logs URL or app version; both getters return null to the client.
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
