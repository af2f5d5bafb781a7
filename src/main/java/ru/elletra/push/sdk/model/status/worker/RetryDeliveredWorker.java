/*
 * WorkManager worker that resends delivered statuses for a list of message ids and caches each one
 * the server accepts. The constructor copies server settings, address, headers, track data, cloud
 * and the unsent_ids JSON string from the input Data, and registers the worker as the repository's
 * server data. doWork parses headers, track data and ids, and configures the Retrofit client with
 * this worker. It then starts one asynchronous request per id on the io scheduler and blocks on a
 * latch until every request has reported back. Finally it picks success, retry or failure from the
 * shared failed flag.
 */
package ru.elletra.push.sdk.model.status.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.StatusRepository;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.status.MessageStatus;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

/**
 * Acts as IServerData so the client and repository take the server URL, login and password from
 * this worker; app version and logs URL are null.
 */
public class RetryDeliveredWorker extends Worker implements IServerData {

    public static final String TAG = RetryDeliveredWorker.class.toString();
    public final Context appContext;
    public final String serverUrl;
    public final String serverLogin;
    public final String serverPassword;
    public final String address;
    public final String headers;
    public final String trackData;
    public final String unsentIds;
    public final String cloud;
    public final StatusRepository cacheHelper;

    public RetryDeliveredWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        this.serverUrl = getInputData().getString("server_url");
        this.serverLogin = getInputData().getString("server_login");
        this.serverPassword = getInputData().getString("server_password");
        this.address = getInputData().getString("address");
        this.headers = getInputData().getString("headers");
        this.trackData = getInputData().getString("trackData");
        this.unsentIds = getInputData().getString("unsent_ids");
        this.cloud = getInputData().getString("cloud");
        this.cacheHelper = new StatusRepository(context);

        cacheHelper.setServerData(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        //reading headers
        HashMap<String, String> customHeaders = StringUtils.parseStringMap(headers);
        // Track data goes through the same map parser as the headers and is sent with every
        // request of this run.
        HashMap<String, String> trackDataMap = StringUtils.parseStringMap(trackData);
        List<String> unsentMessages = StringUtils.parseStringList(unsentIds);
        EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "deliveryWorker", "success", String.format("retrying to update status DELIVERED %s", unsentMessages), null, null, 1, null, "retry-delivered-worker");

        RetrofitClient.getInstance(appContext).configure(appContext, this);

        if (unsentMessages != null && !unsentMessages.isEmpty()) {

            // Results come back through the SingleObserver instead of a return value. doWork waits
            // for all of them and asks for a retry if any request failed.
            final CountDownLatch pending = new CountDownLatch(unsentMessages.size());
            // The latch starts at the list size, for example 3 for three ids. Each request must
            // count down at least once, on success or on error, or the await below never returns.
            // The AtomicBoolean is shared across io threads, so any callback can raise it.
            final AtomicBoolean failed = new AtomicBoolean(false);
            for (String messageId : unsentMessages) {
                try {
                    // Status 1 is sent with cloud and track data. subscribeOn and observeOn both
                    // use the io scheduler, so the callbacks run off the worker thread while
                    // doWork waits.
                    RetrofitClient.getInstance(appContext)
                            .updateStatusAsync(appContext, address, messageId, 1, cloud, customHeaders, trackDataMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new SingleObserver<Response<StatusResponse>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Response<StatusResponse> response) {
                                    try {
                                        // A non-successful HTTP response marks the whole run as
                                        // failed. A successful one is written to the cache before
                                        // counting down.
                                        if (response.isSuccessful()) {
                                            EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "deliveryWorker", "success", "successfully updated status DELIVERED", null, null, 1, messageId, "retry-delivered-worker");

                                            //inserting message into cache (status 1 marks it as delivered)
                                            LocalCache.getInstance(cacheHelper.context).messageStatusDao().insert(new MessageStatus(messageId, true, new Date(), 1));
                                        } else {
                                            failed.set(true);
                                        }
                                    } catch (Exception e) {
                                        EventLogger.getInstance(appContext).logSendStatus(LogLevel.ERROR, "error", null, e.toString(), 1, cloud, null, messageId, "retry-delivered-worker");
                                    } finally {
                                        // Counting down in finally keeps the latch moving even
                                        // when logging or the cache insert throws.
                                        pending.countDown();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, e.toString(), 1, messageId, "retry-delivered-worker");
                                    EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, e.toString(), 1, messageId, TAG);
                                    // An error from the request marks the run failed and counts
                                    // down, just as a finished success does.
                                    failed.set(true);
                                    pending.countDown();
                                }
                            });
                } catch (Exception e) {
                    EventLogger.getInstance(appContext).logEvent(LogLevel.ERROR, "deliveryWorker", "error", null, null, e.toString(), 1, messageId, TAG);
                    // A throw while building or subscribing a request ends the run with failure at
                    // once, without waiting for requests that have already started.
                    return Result.failure();
                }
            }
            try {
                pending.await();
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to the caller; the
                // run then asks to be retried.
                Thread.currentThread().interrupt();
                return Result.retry();
            }
            // As in SendDeliveredWorker, retries stop after five runs.
            if (failed.get()) {
                // getRunAttemptCount is 0 on the first run, so counts 0 to 3 ask for a retry and
                // the run with count 4 ends with failure.
                return getRunAttemptCount() < 4 ? Result.retry() : Result.failure();
            }
        } else {
            // Having no ids to resend is a normal outcome and returns success.
            EventLogger.getInstance(appContext).logEvent(LogLevel.TRACE, "deliveryWorker", "success", "nothing to retry, not delivered message 0", null, null, 1, null, "retry-delivered-worker");
        }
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
