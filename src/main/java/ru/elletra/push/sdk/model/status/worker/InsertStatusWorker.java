/*
 * WorkManager worker that records a delivered status for one message in the local cache. The
 * constructor reads the message id, cloud and a status flag from the input Data. doWork inserts a
 * MessageStatus with status 1 and the current time, unless the flag says the message was already
 * delivered. It logs the outcome with cloud and attempt number, and fails on an unsuccessful
 * insert or on any exception.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.StatusRepository;

import java.util.Date;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;

public class InsertStatusWorker extends Worker {

    public final StatusRepository cacheHelper;
    public final String messageId;
    public final String cloud;
    public final boolean alreadyDelivered;

    public InsertStatusWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        this.messageId = getInputData().getString("message-id");
        this.cloud = getInputData().getString("cloud");
        // The flag defaults to false when the key is missing, so the insert is attempted unless a
        // caller sets status to true.
        this.alreadyDelivered = getInputData().getBoolean("status", false);
        this.cacheHelper = new StatusRepository(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // When the flag is true, no row is written and the run still succeeds.
            if (!alreadyDelivered) {
                // status 1 marks the message as delivered
                boolean inserted = LocalCache.getInstance(cacheHelper.context).messageStatusDao().insert(new MessageStatus(
                        messageId,
                        true,
                        new Date(),
                        1
                )) > 0L;

                // The insert counts as done only when the DAO returns more than 0. Zero or below
                // ends the run with failure, not retry.
                if (inserted) {
                    // Attempts are reported counting from one: getRunAttemptCount starts at 0, so
                    // a first run logs 1.
                    EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.TRACE, "sendStatusWorker", "success", String.format("successfully inserted in cache. cloud: %s", cloud), null, null, getRunAttemptCount() + 1, messageId, "insert-status-worker");
                } else {
                    EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.ERROR, "sendStatusWorker", "error", String.format("error inserting delivered status in cache. cloud: %s", cloud), null, null, getRunAttemptCount() + 1, messageId, "insert-status-worker");
                    return Result.failure();
                }
            } else {
                EventLogger.getInstance(getApplicationContext()).logEvent(LogLevel.TRACE, "sendStatusWorker", "success", String.format("already DELIVERED. cloud: %s", cloud), null, null, getRunAttemptCount() + 1, messageId, "insert-status-worker");
            }
            return Result.success();
        } catch (Exception e) {
            // String.valueOf turns an exception with a null message into the text "null" for the
            // log call.
            Log.e("InsertStatusWorker", String.valueOf(e.getMessage()));
            return Result.failure();
        }
    }
}
