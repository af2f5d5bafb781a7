/*
 * Handles message status reporting: it turns a status-send HTTP response into an ApiCallback
 * result plus a local status record, and it schedules background delivery-status work.
 * handleResponse maps 401 and 404 to fixed error texts, treats a 200 with a body as success and
 * then stores a status row asynchronously, and reports anything else with the error body text.
 * scheduleDelivery packs the server credentials, token, message id and serialized maps into one
 * WorkManager Data object. It then enqueues send, check and insert workers in an arrangement
 * chosen by the immediate flag and the waitStatus preference.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.model.status.worker.CheckDeliveredWorker;
import ru.elletra.push.sdk.model.status.worker.InsertStatusWorker;
import ru.elletra.push.sdk.model.status.worker.SendDeliveredWorker;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;

public class StatusRepository extends BasePushRepository {

    public static final String TAG = StatusRepository.class.toString();
    public final Context context;

    public StatusRepository(Context context) {
        this.context = context;
    }

    /**
     * Runs on the io scheduler from handleResponse. It writes a status for messageId with the
     * current time and status code 2, the same code HistorySaver uses for anything other than
     * Delivered, and returns the inserted row id.
     */
    private Long storeStatus(String messageId) {
        MessageStatus messageStatus =
                new MessageStatus(messageId, true, new Date(), 2);
        return LocalCache.getInstance(context).statusDao().insert(messageStatus);
    }

    /**
     * The success and failure handlers run on the main thread and only write to the platform log.
     */
    private void onStatusStored(Long aLong) {
        Log.d(TAG, context.getString(R.string.status_inserted));
    }

    private void onStatusError(Throwable e) {
        Log.e(TAG, context.getString(R.string.status_insert_error) + " error: " + e.getMessage());
    }

    public final void handleResponse(Response<StatusResponse> response, ApiCallback callback, String messageId) {
        // 401 and 404 are checked before the success branch and return early, each reporting a
        // fixed text rather than the server body.
        if (response.code() == 401) {
            EventLogger.getInstance(context)
                    .logSendStatus(LogLevel.ERROR,
                            "error",
                            null,
                            context.getString(R.string.unauthorized_error),
                            1,
                            null,
                            null,
                            messageId,
                            "status-repository");
            callback.getResponse(new ApiResponse(false, "401, unauthorized"));
            return;
        }
        if (response.code() == 404) {
            EventLogger.getInstance(context)
                    .logSendStatus(LogLevel.ERROR,
                            "error",
                            null,
                            context.getString(R.string.not_found_error),
                            1,
                            null,
                            null,
                            messageId,
                            "status-repository");
            callback.getResponse(new ApiResponse(false, "404, not found"));
            return;
        }
        // A 200 with a null body is not success here; it falls to the else branch and is reported
        // with the error body or the response's toString().
        if (response.code() == 200 && response.body() != null) {
            StatusResponse statusResponse = response.body();
            EventLogger.getInstance(context)
                    .logSendStatus(LogLevel.INFO,
                            "success",
                            "Read",
                            null,
                            1,
                            null,
                            null,
                            messageId,
                            "status-repository");
            // The callback fires before the status row is written, so it neither waits for nor
            // learns the store's result.
            callback.getResponse(new ApiResponse(true, statusResponse.toString()));
            // fromCallable defers storeStatus until subscription, which happens on the io
            // scheduler.
            Single<Long> id = Single.fromCallable(() -> storeStatus(messageId));
            new CompositeDisposable().add(
                    id.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onStatusStored, this::onStatusError));
        } else {
            String body;
            try {
                // Prefers the server's error body; for example, code 500 with body "fail" reports
                // "500: fail". Reading the body can throw IOException, which is handled below with
                // the response's toString().
                if (response.errorBody() != null) {
                    body = response.errorBody().string();
                } else {
                    body = response.toString();
                }
                callback.getResponse(new ApiResponse(false, response.code() + ": " + body));
                EventLogger.getInstance(context)
                        .logUpdateSubscriber(LogLevel.ERROR,
                                "error",
                                null,
                                body,
                                1,
                                null,
                                "status-repository");
            } catch (IOException e) {
                callback.getResponse(new ApiResponse(false, response.code() + ": " + response.toString()));

                EventLogger.getInstance(context)
                        .logUpdateSubscriber(LogLevel.ERROR,
                                "error",
                                null,
                                "error body is null",
                                1,
                                null,
                                "status-repository");
            }
        }
    }

    /**
     * Enqueues WorkManager jobs that report and verify delivery of messageId. A null token is
     * logged with the cloud name and nothing is scheduled. headers and trackData may be null, and
     * are then stored as null strings in the input Data.
     */
    public void scheduleDelivery(IServerData serverData, String token, String messageId,
                                 String cloud, Map<String, String> headers, Map<String, String> trackData,
                                 boolean immediate) {
        if (token == null) {
            EventLogger.getInstance(context)
                    .logEvent(LogLevel.ERROR,
                            "sendDelivered",
                            "error",
                            null,
                            null,
                            cloud + " : " + context.getString(R.string.address_missing),
                            1,
                            messageId,
                            TAG);
            return;
        }

        // The check and insert workers get no constraints at all, so they can start offline; only
        // the send worker waits for a connected network.
        Constraints.Builder builderCheck = new Constraints.Builder();
        builderCheck.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
        builderCheck.setRequiresBatteryNotLow(false);
        builderCheck.setRequiresCharging(false);
        builderCheck.setRequiresStorageNotLow(false);
        Constraints.Builder builderSend = new Constraints.Builder();
        builderSend.setRequiredNetworkType(NetworkType.CONNECTED);
        builderSend.setRequiresBatteryNotLow(false);
        builderSend.setRequiresCharging(false);
        builderSend.setRequiresStorageNotLow(false);

        builderCheck.setRequiresDeviceIdle(false);
        builderSend.setRequiresDeviceIdle(false);

        String headersString = null;
        if (headers != null) {
            headersString = MapSerializer.serialize(headers);
        }

        String trackDataString = null;
        if (trackData != null) {
            trackDataString = MapSerializer.serialize(trackData);
        }
        // One Data object is shared as input by the send and check workers. The insert worker gets
        // none of its own; when chained, it receives the previous worker's output through the
        // overwriting merger.
        Data data = new Data.Builder()
                .putString("server_url", serverData.getServerUrl())
                .putString("server_login", serverData.getServerLogin())
                .putString("server_password", serverData.getServerPassword())
                .putString("address", token)
                .putString("message-id", messageId)
                .putString("cloud", cloud)
                .putString("headers", headersString)
                .putString("trackData", trackDataString)
                .build();
        OneTimeWorkRequest checkDeliveredWorker =
                new OneTimeWorkRequest.Builder(CheckDeliveredWorker.class)
                        .setConstraints(builderCheck.build())
                        .setInputData(data)
                        .build();
        // Retries are delayed exponentially starting at 10 seconds. OverwritingInputMerger lets
        // later keys replace earlier ones when several parent outputs are merged.
        OneTimeWorkRequest sendDeliveredWorker =
                new OneTimeWorkRequest.Builder(SendDeliveredWorker.class)
                        .setConstraints(builderSend.build())
                        .setInputData(data)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                        .setInputMerger(OverwritingInputMerger.class)
                        .build();
        OneTimeWorkRequest insertStatusWorker =
                new OneTimeWorkRequest.Builder(InsertStatusWorker.class)
                        .setConstraints(builderCheck.build())
                        .setInputMerger(OverwritingInputMerger.class)
                        .build();

        // immediate enqueues only the send worker, with no check or insert.
        if (!immediate) {
            // With waitStatus on, one chain runs send, then check, then insert, each starting only
            // after the previous one succeeds. With it off, send runs in its own chain while check
            // then insert run independently, so checking does not wait for sending.
            if (PreferenceStore.getInstance(context).isEnabled("waitStatus")) {
                WorkManager.getInstance(context)
                        .beginWith(sendDeliveredWorker)
                        .then(checkDeliveredWorker)
                        .then(insertStatusWorker)
                        .enqueue();
            } else {
                WorkManager.getInstance(context)
                        .beginWith(sendDeliveredWorker)
                        .enqueue();
                WorkManager.getInstance(context)
                        .beginWith(checkDeliveredWorker)
                        .then(insertStatusWorker)
                        .enqueue();
            }
        } else {
            WorkManager.getInstance(context)
                    .beginWith(sendDeliveredWorker)
                    .enqueue();
        }
    }
}
