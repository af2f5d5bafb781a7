/*
 * Uploads SDK log files to a log server as a WorkManager job and applies the logging settings the
 * server returns. The constructor reads server addresses, credentials, client, device and a JSON
 * map of headers from the worker input data. doWork configures the shared RetrofitClient with this
 * worker, which supplies URLs and credentials through the IServerData getters, then uploads
 * matching files from the app files directory one by one. Each accepted file is deleted, and every
 * outcome is recorded through EventLogger. A successful response body goes to applyLoggingControl,
 * which stores the send flag and, for matching devices or SDK versions, the log level in
 * PreferenceStore.
 */
package ru.elletra.push.sdk.logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.response.SendLogsResponse;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;

/**
 * Each run reports success, failure or retry to WorkManager; every outcome except success is also
 * written to the event log under the "sendLogs" event.
 */
public class LogsTransmit extends Worker implements IServerData {
    public static final String TAG = LogsTransmit.class.toString();
    public final Context context;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String logsUrl;
    public final String client;
    public final String device;
    public final Map headers;

    /**
     * Does nothing unless the server status is "success" in any letter case. sendLogs is stored
     * whenever loggingControl is present, but log-level is stored only when this device matches a
     * vendor entry or this SDK version is listed.
     */
    public final void applyLoggingControl(SendLogsResponse body) {
        if (body.getStatus().equalsIgnoreCase("success")) {
            EventLogger.getInstance(context).logEvent(LogLevel.INFO, "sendLogs", "success", body.getStatus(), null, null, 1, null, "logs-transmit");
            boolean applyLevel = false;
            SendLogsResponse.LoggingControl loggingControl = body.getLoggingControl();
            if (loggingControl != null) {
                // Only the exact value 1 turns sending on; 0 or any other number stores false.
                boolean sendLogs = loggingControl.getSendLogs() == 1;
                // Получили список исключений по вендорам
                if (loggingControl.getVendorList() != null) {
                    // Matching is a case-sensitive substring test of the entry against the
                    // manufacturer, so with manufacturer "Xiaomi" an entry "Xiaomi,Redmi" matches
                    // but "xiaomi" does not.
                    for (String vendorId : loggingControl.getVendorList()) {
                        if (vendorId.contains(Build.MANUFACTURER)) {
                            applyLevel = true;
                            break;
                        }
                    }
                }
                // Получили список исключений по версиям sdk
                if (loggingControl.getSdkVersionList() != null) {
                    for (String sdkVersion : loggingControl.getSdkVersionList()) {
                        // This constant is the same sdk-version string that EventLogger writes
                        // into each record, so both change together.
                        if ("1.6.1.15.A".equalsIgnoreCase(sdkVersion)) {
                            applyLevel = true;
                            break;
                        }
                    }
                }
                // Сохраняем флаг отправки логов в хранилище
                PreferenceStore.getInstance(context).preferences.edit().putBoolean("sendLogs", sendLogs).apply();
                // If the server sends a null log level, putString with null removes the key from
                // SharedPreferences.
                if (applyLevel) {
                    // Сохраняем управление уровня логирования в хранилище
                    PreferenceStore.getInstance(context).preferences.edit().putString("log-level", loggingControl.getLogLevel()).apply();
                }
            }
        }
    }

    @Override
    public String getAppVersion() {
        return null;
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
    public String getLogsUrl() {
        return logsUrl;
    }

    /**
     * Missing input keys leave the matching fields null; a null logsUrl makes every upload attempt
     * in doWork throw before any request is sent.
     */
    public LogsTransmit(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.logsUrl = getInputData().getString("log_server_url");
        this.client = getInputData().getString("client");
        this.device = getInputData().getString("device");
        Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();
        // The parsed headers map is passed as-is to every upload call.
        this.headers = new Gson().fromJson(getInputData().getString("headers"), mapType);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getRunAttemptCount starts at 0, so the first run gives 1 and the third run gives 3,
        // which fails at once without uploading; only two runs ever try to send.
        int runAttemptCount = getRunAttemptCount() + 1;
        Data.Builder outputData = new Data.Builder();
        Result result = null;
        // Configuring here gives the client this worker's settings even when the attempt limit
        // ends the run.
        RetrofitClient.getInstance(context).configure(context, this);
        if (runAttemptCount >= 3) {
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, context.getString(R.string.error_attempts_exceeded), runAttemptCount, null, "logs-transmit");
            outputData.putString("result", context.getString(R.string.error_attempts_exceeded));
            return Result.failure(outputData.build());
        } else {
            // Список файлов для отправки
            ArrayList<File> filesToSend = new ArrayList<>();
            // Получаем список файлов
            String suffix = LogDirs.getInstance(context).appDir + File.separator;
            // listFiles returns null when the directory is missing or unreadable, which leaves the
            // list empty.
            File[] files = new File(suffix).listFiles();
            if (files != null) {
                for (File f : files) {
                    // Only names containing this marker are uploaded; other files in the directory
                    // are left alone.
                    if (f.getName().contains("-WingsPushSDK")) {
                        filesToSend.add(f);
                    }
                }
            }
            // With no matching files, the run ends with this empty failure.
            result = Result.failure(outputData.build());
            if (filesToSend.size() > 0) {
                for (File file : filesToSend) {
                    try {
                        RetrofitClient.getInstance(context).configure(context, this);
                        RetrofitClient retrofitClient = RetrofitClient.getInstance(context);
                        // Переводим базовый url для логов
                        if (logsUrl == null) {
                            // IllegalArgumentException is not an IOException, so the catch below
                            // does not handle it and it propagates out of doWork.
                            throw new IllegalArgumentException("logServerUrl is NULL");
                        }
                        // The log server URL is set again on the shared client after each
                        // configure call.
                        retrofitClient.logServerUrl = logsUrl;
                        Response<SendLogsResponse> response = RetrofitClient
                                .getInstance(context)
                                .uploadLogFile(client, device, file != null ? file.getName() : null, headers, file);
                        // A null response yields retry. The check at the end of the loop does not
                        // count retry as failure, so the next file is still tried and its outcome
                        // replaces this one.
                        if (response == null) {
                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, "response is NULL", runAttemptCount, null, "logs-transmit");
                            result = Result.retry();
                        } else if (response.code() == 401) {
                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, String.valueOf(response.code()), context.getString(R.string.error_unauthorized), runAttemptCount, null, "logs-transmit");
                            outputData.putString("errorCode", "401");
                            outputData.putString("errorDescription", context.getString(R.string.error_unauthorized));
                            outputData.putString("result", context.getString(R.string.error_unauthorized));
                            result = Result.failure(outputData.build());
                        } else if (response.code() == 404) {
                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, String.valueOf(response.code()), context.getString(R.string.error_not_found), runAttemptCount, null, "logs-transmit");
                            outputData.putString("errorCode", "404");
                            outputData.putString("errorDescription", context.getString(R.string.error_not_found));
                            outputData.putString("result", context.getString(R.string.error_not_found));
                            result = Result.failure(outputData.build());
                        } else if (response.isSuccessful()) {
                            SendLogsResponse body = response.body();
                            if (body != null) {
                                // Logging control is applied for every accepted file, so the
                                // settings from the last accepted response are the ones left
                                // stored.
                                applyLoggingControl(body);
                                outputData.putString("result", "success");
                                // Удаляем файл на устройстве
                                if (file != null && file.delete()) {
                                    Log.i(TAG, file.getName() + " removed");
                                }
                                result = Result.success(outputData.build());
                            } else {
                                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, context.getString(R.string.error_empty_response), runAttemptCount, null, "logs-transmit");
                                outputData.putString("result", context.getString(R.string.error_empty_response));
                                result = Result.failure(outputData.build());
                            }
                        } else if (response.errorBody() != null) {
                            // Тело ошибки читается только один раз
                            String errorText = response.errorBody().string();
                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, errorText, runAttemptCount, null, "logs-transmit");
                            outputData.putString("result", errorText);
                            result = Result.failure(outputData.build());
                        } else {
                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, "request timed out", runAttemptCount, null, "logs-transmit");
                            outputData.putString("result", "request timed out");
                            result = Result.failure(outputData.build());
                        }
                    } catch (IOException ex) {
                        EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "sendLogs", "error", null, null, ex.toString(), runAttemptCount, null, "logs-transmit");
                        outputData.putString("result", ex.getMessage());
                        result = Result.failure(outputData.build());
                    }
                    // Выходим из цикла в случае ошибки
                    if (result != null && result.equals(Result.failure(outputData.build()))) {
                        break;
                    }
                }
            }
        }
        return result;
    }
}
