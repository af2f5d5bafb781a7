/*
 * Packs the app's log files into a dated zip archive and queues their upload. sendLogs records
 * server credentials, client and device info and optional extra headers in WorkManager input. It
 * zips every file in the log directory into the app directory and deletes the originals once the
 * archive is complete. It then replaces any pending upload job tagged logs_work with a new
 * LogsTransmit job. zipFile writes one file as one zip entry and is called once per log file.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.logging.LogDirs;
import ru.elletra.push.sdk.logging.LogsTransmit;
import ru.elletra.push.sdk.utils.LogLevel;

public class LogRepository extends BasePushRepository {

    public final static String TAG = LogRepository.class.toString();
    public final Context context;

    /**
     * The caller sizes data to the file length, so one buffer is meant to hold the whole file and
     * the entry is written in one call. The entry is closed and both input streams released in
     * finally even on failure; an IOException is logged, then rethrown wrapped.
     */
    public final ZipEntry zipFile(File input, ZipOutputStream zipOut, byte[] data) throws IOException {
        FileInputStream fi = new FileInputStream(input);
        BufferedInputStream origin = new BufferedInputStream(fi);
        ZipEntry entry;
        try {
            entry = new ZipEntry(input.getName());
            origin.read(data, 0, data.length);
            zipOut.putNextEntry(entry);
            zipOut.write(data, 0, data.length);
        } catch (IOException e) {
            EventLogger.getInstance(context)
                    .logEvent(LogLevel.ERROR, "loggingRepository", "error", null, null, e.toString(),
                            1, null, "logging-repository");
            throw new IOException(e);
        } finally {
            zipOut.closeEntry();
            origin.close();
            fi.close();
        }

        return entry;
    }

    public void sendLogs(String clientId, String deviceInfo) {
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "loggingRepository", "success", "start send logs", null, null,
                        1, null, "logging-repository");

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .setRequiresStorageNotLow(false)
                .build();

        String additionalLogHeaders = null;
        // Headers are optional: without a log header manager the headers key carries null.
        if (logHeaderManager != null) {
            additionalLogHeaders = gson.toJson(logHeaderManager.getAdditionalHeaders("sendLogs"));
        }

        // serverData must be set through setServerData first, since its getters are called here
        // without a check.
        Data data = new Data.Builder()
                .putString("server_url", serverData.getServerUrl())
                .putString("server_login", serverData.getServerLogin())
                .putString("server_password", serverData.getServerPassword())
                .putString("log_server_url", serverData.getLogsUrl())
                .putString("client", clientId)
                .putString("device", deviceInfo)
                .putString("headers", additionalLogHeaders)
                .build();

        LogDirs logDirs = LogDirs.getInstance(context);
        String logDir = logDirs.logDir;
        File directory = null;
        File[] logFiles;
        // A null logDir or a directory that cannot be listed skips archiving entirely.
        if (logDir != null) {
            directory = new File(logDir);
            logFiles = directory.listFiles();
            if (logFiles != null) {
                String filePath = LogDirs.getInstance(context).appDir + File.separator;
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String stamp = sdf2.format(new Date()) + "-WingsPushSDK";
                String inc = "";
                File dir = new File(filePath);
                File[] files = dir.listFiles();
                // The name is today's date in yyyy-MM-dd plus a fixed suffix; if n files in the
                // app directory already contain that stamp, -n is appended. E.g. two earlier
                // archives today give stamp-2.log.zip.
                int count = 0;
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().contains(stamp))
                            count += 1;
                    }
                }
                if (count != 0)
                    inc = "-" + count;
                stamp = stamp + inc;
                String fileName = filePath + stamp + ".log.zip";

                FileOutputStream fileOutputStream = null;
                ZipOutputStream out = null;
                // Turns false on any write or close failure, so that no original is deleted.
                boolean archived = true;
                try {
                    fileOutputStream = new FileOutputStream(fileName);
                    out = new ZipOutputStream(fileOutputStream);
                    for (File file : logFiles) {
                        // Each file gets a buffer of its own length, which zipFile fills and
                        // writes.
                        byte[] queueDataByte = new byte[(int) file.length()];
                        zipFile(file, out, queueDataByte);
                    }
                } catch (IOException e) {
                    archived = false;
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) out.close();
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException e) {
                        archived = false;
                        e.printStackTrace();
                    }
                }
                // Originals are deleted only after the archive is fully written and its streams are closed.
                directory = new File(fileName);
                for (File file : logFiles) {
                    // archived is checked first, so delete is never attempted after a failure.
                    if (archived && file.delete()) {
                        Log.i(TAG, file.getName() + " deleted");
                    }
                }
                EventLogger.getInstance(context)
                        .logEvent(LogLevel.TRACE, "sendLogs", "success", "clear logs",
                                null, null, 1, null, "logging-repository");
            }
        }

        // Cancelling by tag first replaces any pending upload job with this one.
        WorkManager.getInstance(context).cancelAllWorkByTag("logs_work");

        OneTimeWorkRequest queueDataWork = new OneTimeWorkRequest.Builder(LogsTransmit.class)
                .addTag("logs_work")
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 20000L, TimeUnit.MILLISECONDS)
                .build();

        // The upload is queued even when no log directory or log files exist.
        WorkManager.getInstance(context).enqueue(queueDataWork);
    }

    public LogRepository(Context context) {
        this.context = context;
    }
}
