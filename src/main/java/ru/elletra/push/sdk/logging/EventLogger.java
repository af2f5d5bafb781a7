package ru.elletra.push.sdk.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.message.LogEventData;
import ru.elletra.push.sdk.storage.CacheSettings;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

/**
 * Запись логов.
 */
public class EventLogger {
    public final String TAG = EventLogger.class.getName();
    /**
     * getInstance is not synchronized. The context of the first call is kept for all later calls.
     */
    public static volatile EventLogger instance;
    public final Context context;

    /**
     * Переименовываем лог файл.
     */
    @SuppressLint("SimpleDateFormat")
    public static void rotateLogFile() {
        // The name starts with "/" because it is appended directly to the log directory path. It
        // has one-second resolution, so two rotations in the same second reuse one file and keep
        // appending.
        CacheSettings.logFileName = "/log_" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".log";
    }

    /**
     * Запись строки в лог-файл.
     * @param level     - Уровень логирования.
     * @param data      - Данные.
     * @param messageId - Идентификатор сообщения.
     * @param stackTrace - StackTrace
     */
    public final void writeLog(LogLevel level, LogEventData data, String messageId, String stackTrace) {

        // Appends one line to the current log file: date;LEVEL;thread;messageId;stackTrace;JSON
        // array holding one event object. Any failure goes to logcat and is swallowed, so callers
        // never see an exception.
        String additionalData = null;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format =
                    new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US);
            String dateFormat = format.format(new Date());
            PreferenceStore storage = PreferenceStore.getInstance(context);
            JSONObject jsonObject = new JSONObject(data.data);
            // Absent values are written as the string "null", so every key is present.
            JSONObject logResult = new JSONObject()
                    .put("event-date", dateFormat != null ? dateFormat : "null")
                    .put("event", data.type != null ? data.type : "null")
                    .put("message-id", data.body != null ? data.body : "null")
                    .put("client", storage.getString("client") != null ? storage.getString("client") : "null")
                    .put("device", storage.getString("device") != null ? storage.getString("device") : "null")
                    .put("vendor", Build.MANUFACTURER != null ? Build.MANUFACTURER : "null")
                    .put("model", Build.MODEL != null ? Build.MODEL : "null")
                    .put("platform", "Android")
                    .put("platform-version", String.valueOf(Build.VERSION.RELEASE))
                    .put("firmware", Build.HOST != null ? Build.HOST : "null")
                    .put("firmware-version", Build.VERSION.INCREMENTAL != null ? Build.VERSION.INCREMENTAL : "null")
                    .put("sdk-version", "1.6.1.15.A")
                    .put("app-version", storage.getString("app-version") != null ? storage.getString("app-version") : "null")
                    .put("additional-data", jsonObject);
            additionalData = new JSONArray().put(logResult).toString();
        } catch (JSONException e) {
            Log.e(TAG, "Error: " + e.getMessage());
            // A JSON failure still writes the line, with this placeholder in place of the data.
            additionalData = "convertLogToJson error";
        }

        try {
            final boolean interceptorLog = PreferenceStore.getInstance(context).isFlagSet("loggingInterceptor");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format =
                    new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            String dateFormat = format.format(new Date());
            // Сливаем системные данные
            if (CacheSettings.logFileName == null) {
                // logFileName is null until the first write, so the first write in a process
                // starts a new file.
                rotateLogFile();
            }
            File file = new File(CacheSettings.token + CacheSettings.logFileName);
            // Если директория не существует - создаем
            if (!file.exists()) {
                Objects.requireNonNull(file.getParentFile())
                        .mkdirs();
            }
            // Checked before writing: a file rotates once it passes 1,024,000 bytes (1000 × 1024)
            // and may exceed that by the line last appended.
            if (file.length() > 1000 * 1024) {
                rotateLogFile();
                file = new File(CacheSettings.token + CacheSettings.logFileName);
            }
            // Append mode. A null messageId leaves its field empty but keeps the field count, e.g.
            // "main;;trace;". A null stackTrace is written as "null".
            FileWriter fw = new FileWriter(file, true);
            // Сливаем данные для разных событий
            String outputstr = dateFormat + ";"
                    + level.toString().toUpperCase() + ";"
                    + Thread.currentThread().getName() + ";"
                    + (messageId == null ? ";" : messageId + ";")
                    + stackTrace + ";"
                    + additionalData + "\n";
            // Выводим лог в зависимости от уровня хватания
            switch (level) {
                // DEBUG and INFO reach logcat only when the "loggingInterceptor" flag is set, and
                // ERROR always does. The file gets the line at every level.
                case DEBUG:
                    if (interceptorLog)
                        Log.d("pushSDK", outputstr);
                    break;
                case INFO:
                    if (interceptorLog)
                        Log.i("pushSDK", outputstr);
                    break;
                case ERROR:
                    Log.e("pushSDK", outputstr);
                    break;

            }
            // Пишем лог в файл.
            try {
                fw.write(outputstr);
            } finally {
                fw.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error: " + ex.getMessage());
        }
    }

    /**
     * Логгирование события.
     * @param level          - Уровень логгирования.
     * @param event          - Событие.
     * @param status         - Статус выполнения..
     * @param result         - Результат выполнения.
     * @param errorCode      - Код ошибки от сервера.
     * @param errorDesc      - Описание ошибки.
     * @param attemptCounter - Номер попытки.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - стек вызова
     */
    public void logEvent(LogLevel level, String event, String status, String result, String errorCode, String errorDesc, Integer attemptCounter, String messageId, String stackTrace) {
        // status and attemptCounter must not be null, since status is compared and attemptCounter
        // is unboxed. With status "error" the data holds errorCode and errorDescription, otherwise
        // it holds result.
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", errorCode != null ? errorCode : "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", result != null ? result : "null");
        }
        final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        writeLog(level, new LogEventData(event, messageId, jsonData), messageId, stackTrace);
    }

    /**
     * Логгирование статуса скачивания файла.
     * @param level      - Уровень логгирования.
     * @param status     - Статус выполнения.
     * @param errorCode  - Код ошибки.
     * @param errorDesc  - Раскрытие сообщения.
     * @param attempt    - Номер попытки.
     * @param messageId  - Идентификатор сообщения.
     * @param stackTrace - стек вызовов.
     */
    public void logDownloadStatus(LogLevel level, String status, String errorCode, String errorDesc, Integer attempt, String messageId, String stackTrace) {
        // Unlike logEvent, a non-error entry records the status itself as result.
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", errorCode != null ? errorCode : "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", status);
        }
        final String strAttemptCounter = java.lang.Integer.toString(attempt);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        writeLog(level, new LogEventData("downloadContent", messageId, jsonData), messageId, stackTrace);
    }

    /**
     * Логгирование получения уведомления.
     * @param level            - Уровень логгирования.
     * @param cloud            - Облако.
     * @param originalPriority - Исходный приоритет.
     * @param priority         - Приоритет.
     * @param isSilent         - Тихое.
     * @param messageId        - Идентификатор сообщения.
     * @param stackTrace       - Стек вызовов.
     */
    public void logNotification(LogLevel level, String cloud, String originalPriority, String priority, String isSilent, String messageId, String stackTrace) {
        // Each value passes through StringUtils.nullToString before it is stored.
        writeLog(level, new LogEventData("getNotification", messageId, new LinkedHashMap<String, String>() {{
            put("cloud", StringUtils.nullToString(cloud));
            put("originalPriority", StringUtils.nullToString(originalPriority));
            put("priority", StringUtils.nullToString(priority));
            put("isSilent", StringUtils.nullToString(isSilent));

        }}), messageId, stackTrace);
    }

    /**
     * Логгирование подписки.
     * @param level          - Уровень логгирования.
     * @param status         - Статус.
     * @param result         - Результат.
     * @param errorCode      - Код ошибки.
     * @param errorDesc      - Расшифровка сообщения.
     * @param attemptCounter - Номер попытки.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - Стек вызовов.
     */
    public void logSubscribe(LogLevel level, String status, String result, String errorCode, String errorDesc, Integer attemptCounter, String messageId, String stackTrace) {
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", errorCode != null ? errorCode : "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", result != null ? result : "null");
        }
        final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        // Logged without a message id.
        writeLog(level, new LogEventData("subscribe", null, jsonData), null, stackTrace);
    }

    /**
     * Логгирование отписки.
     * @param level          - Уровень логгирования.
     * @param status         - Статус.
     * @param result         - Результат.
     * @param errorCode      - Код ошибки.
     * @param errorDesc      - Расшифровка сообщения.
     * @param attemptCounter - Номер попытки.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - Стек вызовов.
     */
    public void logUnsubscribe(LogLevel level, String status, String result, String errorCode, String errorDesc, Integer attemptCounter, String messageId, String stackTrace) {
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", errorCode != null ? errorCode : "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", result != null ? result : "null");
        }
        final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        writeLog(level, new LogEventData("unsubscribe", null, jsonData), null, stackTrace);
    }

    /**
     * Логгирование статуса отправки.
     * @param level          - Уровень логгирования.
     * @param status         - Статус.
     * @param result         - Результат.
     * @param errorDesc      - Расшифровка ошибки.
     * @param attemptCounter - Номер попытки.
     * @param cloud          - Облако.
     * @param isSilent       - Тихое.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - Стек вызовов.
     */
    public void logSendStatus(LogLevel level, String status, String result, String errorDesc, Integer attemptCounter, String cloud, String isSilent, String messageId, String stackTrace) {
        // attemptNumber is recorded for both outcomes, followed by cloud.
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
            final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
            jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        } else {
            jsonData.put("result", result != null ? result : "null");
            final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
            jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        }
        jsonData.put("cloud", cloud != null ? cloud : "null");
        jsonData.put("isSilent", isSilent != null ? isSilent : "null");
        writeLog(level, new LogEventData("sendStatus", messageId, jsonData), messageId, stackTrace);
    }

    /**
     * Логгирование получения подписчика.
     * @param level          - Уровень логгирования.
     * @param status         - Статус.
     * @param errorCode      - Код ошибки.
     * @param errorDesc      - Расшифровка ошибки.
     * @param attemptCounter - Номер попытки.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - Стек вызовов.
     */
    public void logGetSubscriber(LogLevel level, String status, String errorCode, String errorDesc, Integer attemptCounter, String messageId, String stackTrace) {
        // A non-error entry records the status itself as result.
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", errorCode != null ? errorCode : "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", status);
        }
        final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        writeLog(level, new LogEventData("getSubscriber", null, jsonData), null, stackTrace);
    }

    /**
     * Логгирование обновления подписчика.
     * @param level          - Уровень логгирования.
     * @param status         - Статус.
     * @param errorDesc      - Описание ошибки.
     * @param attemptCounter - Номер попытки.
     * @param messageId      - Идентификатор сообщения.
     * @param stackTrace     - стек вызовов.
     */
    public void logUpdateSubscriber(LogLevel level, String status, String result, String errorDesc, Integer attemptCounter, String messageId, String stackTrace) {
        // A non-error entry records status as result. An error entry always writes errorCode as
        // "null".
        Map<String, String> jsonData = new LinkedHashMap<>();
        jsonData.put("status", status);
        if (status.equals("error")) {
            jsonData.put("errorCode", "null");
            jsonData.put("errorDescription", errorDesc != null ? errorDesc : "null");
        } else {
            jsonData.put("result", status);
        }
        final String strAttemptCounter = java.lang.Integer.toString(attemptCounter);
        jsonData.put("attemptNumber", strAttemptCounter != null ? strAttemptCounter : "null");
        writeLog(level, new LogEventData("updateSubscriber", null, jsonData), null, stackTrace);
    }

    /**
     * Конструктор в EventLogger.
     * @param ctx - Контекст приложения.
     */
    public EventLogger(Context ctx) {
        this.context = ctx;
        // Creating the logger also creates LogDirs, and with it the log directories, and hands the
        // log directory to CacheSettings.setToken before any write.
        CacheSettings.setToken(LogDirs.getInstance(ctx).getLogDir());
    }

    /**
     * Создание лога
     * @param ctx Контекст приложения.
     * @return EventLogger
     */
    public static EventLogger getInstance(Context ctx) {
        if (instance == null) {
            instance = new EventLogger(ctx);
        }
        return instance;
    }
}
