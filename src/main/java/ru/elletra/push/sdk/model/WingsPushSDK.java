/*
 * Acts as the public entry point of the push SDK. The constructor builds one collaborator per
 * concern from the application context, and the setters for server data and header managers push
 * the same objects into each of them. Most request methods read the stored address from
 * PreferenceStore and collect extra headers from a repository's header manager. They then
 * configure the shared RetrofitClient with that repository's server data and send a call whose
 * result reaches an ApiCallback or comes back as an RxJava stream. Bulk status updates go through
 * chained WorkManager jobs instead of direct calls.
 */
package ru.elletra.push.sdk.model;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OverwritingInputMerger;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import app.device.PushDeviceInfo;

import app.push.ContentRepository;
import app.push.ContextRepository;
import app.push.ExtraContentCallback;
import app.push.IconRepository;
import app.push.JsonResponseObserver;
import app.push.LogRepository;
import app.push.MessageFactory;
import app.push.StatusRepository;
import app.push.StatusResponseObserver;
import app.push.SubscribeCallback;
import app.push.SubscribeObserver;
import app.push.SubscribeRepository;
import app.signing.RequestSigner;
import ru.elletra.push.sdk.logging.EventLogger;
import app.url.UrlBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.api.header.HttpLogHeaderManager;
import ru.elletra.push.sdk.api.requestParams.SubscribeParams;
import ru.elletra.push.sdk.api.requestParams.UnsubscribeParams;
import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.DownloadContentCallback;
import ru.elletra.push.sdk.api.response.HistoryResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.model.messaging.NotificationChannels;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.MessageData;
import ru.elletra.push.sdk.model.push.WingsMessage;
import ru.elletra.push.sdk.model.status.worker.CheckDeliveredWorker;
import ru.elletra.push.sdk.model.status.worker.CheckReadWorker;
import ru.elletra.push.sdk.model.status.worker.GetNotReadStatusesWorker;
import ru.elletra.push.sdk.model.status.worker.MarkAllAsReadWorker;
import ru.elletra.push.sdk.model.status.worker.SendDeliveredWorker;
import ru.elletra.push.sdk.model.status.worker.SendReadWorker;
import ru.elletra.push.sdk.storage.CacheSettings;
import ru.elletra.push.sdk.storage.CacheWrapper;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.ObservableRetryWithDelay;
import ru.elletra.push.sdk.utils.FlowableRetryWithDelay;
import ru.elletra.push.sdk.utils.StringUtils;
import ru.elletra.push.sdk.utils.WingsMessageFactory;

/**
 * Holds its collaborators in public final fields so callers can reach them directly; of this
 * class's own fields, only serverData and headerManager are reassigned after construction.
 */
public class WingsPushSDK {

    /**
     * Service dependencies
     */
    public final Context appContext;
    /**
     * Each collaborator here is created once in the constructor. All of them except
     * messagingManager later receive serverData and headerManager through the setters; for
     * repositoryBundle, its subscriptionService, localcache and settings parts receive them
     * instead.
     */
    public final SubscribeRepository subscribeRepository;
    public final MessageFactory messageRepository;
    public final ContentRepository extraContentRepository;
    public final StatusRepository statusRepository;
    public final LogRepository logRepository;
    /**
     * Backs selfCheck and carries the googleEnabled and xiaomiEnabled values set by enableClouds.
     */
    public final PushSubscriber repositoryBundle;
    public final NotificationChannels messagingManager;
    public final IconRepository tokenRepository;
    public final ContextRepository pushRepository;

    /**
     * Null until setServerData is called; processMessage returns false while it is null.
     */
    @Nullable
    public IServerData serverData;

    /**
     * Null until setHeaderManager is called. The repositories keep their own references, and
     * without a manager the request methods send either null or an empty map as extra headers.
     */
    public HttpHeaderManager headerManager;

    /**
     * Constructs a new instance of WingsPushSDK.
     * Initializes the SDK with the provided application context.
     *
     * @param appContext The application context. Must not be null.
     */
    @Keep
    public WingsPushSDK(
            @NonNull Context appContext
    ) {
        this.appContext = appContext;

        subscribeRepository = new SubscribeRepository(appContext);
        messageRepository = new MessageFactory(appContext);
        extraContentRepository = new ContentRepository(appContext);
        statusRepository = new StatusRepository(appContext);
        logRepository = new LogRepository(appContext);
        repositoryBundle = new PushSubscriber(appContext);
        tokenRepository = new IconRepository(appContext);
        pushRepository = new ContextRepository(appContext);
        messagingManager = new NotificationChannels(appContext);

        // Channel registration goes through a static call on each SDK construction, separate from
        // the NotificationChannels instance kept in messagingManager.
        NotificationChannels.createNotificationChannels(appContext);
    }

    /**
     * Retrieves the version of the SDK.
     */
    @Keep
    public static String getSDKVersion() {
        // A constant string that does not depend on any instance state.
        return "1.6.1.15.A";
    }


    /**
     * Retrieves the current address.
     */
    @Keep
    public String getAddress() {
        // Reads the stored device address. The request methods below check the same value for null
        // before sending anything.
        return PreferenceStore.getInstance(appContext).getString("address");
    }

    /**
     * Retrieves the current client key.
     */
    @Keep
    public String getClientId() {
        // Reads the value stored under "client"; sendLogs passes this same value to the log
        // repository.
        return PreferenceStore.getInstance(appContext).getString("client");
    }

    /**
     * Sets server data
     *
     * @param serverData The server data to be set.
     */
    @Keep
    public void setServerData(IServerData serverData) {
        // Keeps the reference here and hands the same object to ten holders, so a later call
        // replaces the server data in all of them at once. Any new holder has to be added to this
        // list and to setHeaderManager. The argument is read for getAppVersion at the end to save
        // "app-version", so a null argument reaches every holder before that read throws.
        this.serverData = serverData;

        // передаю данные в репозитории
        extraContentRepository.serverData = serverData;
        subscribeRepository.serverData = serverData;
        statusRepository.serverData = serverData;
        logRepository.serverData = serverData;
        repositoryBundle.subscriptionService.serverData = serverData;
        repositoryBundle.localcache.serverData = serverData;
        repositoryBundle.settings.serverData = serverData;
        messageRepository.serverData = serverData;
        tokenRepository.serverData = serverData;
        pushRepository.serverData = serverData;

        // фиксируем текущую версию приложения
        PreferenceStore.getInstance(appContext).preferences.edit()
                .putString("app-version", serverData.getAppVersion()).apply();
    }

    /**
     * Подписка на обработку сообщений
     * @param subscriberKey The subscriber key to be associated with the device.
     * @param googleToken The Google FCM token of the device.
     * @param callback The callback to be notified of the subscription status.
     */
    @Keep
    public void subscribe(
            @NonNull String subscriberKey,
            @NonNull String errorLink,
            @Nullable String googleToken,
            @NonNull final ApiCallback callback
    ) {
        // Delegates with a null xiaomiToken, so the request carries only the googleToken.
        subscribe(subscriberKey, errorLink, googleToken, null, callback);
    }

    /**
     * Подписка на обработку сообщений
     * @param subscriberKey The subscriber key to be associated with the device.
     * @param googleToken The Google FCM token of the device.
     * @param xiaomiToken The Xiaomi push plus token of the device.
     * @param callback The callback to be notified of the subscription status.
     */
    @Keep
    public void subscribe(
            @NonNull String subscriberKey,
            @NonNull String errorLink,
            @Nullable String googleToken,
            @Nullable String xiaomiToken,
            @NonNull final ApiCallback callback
    ) {
        // Builds the full key and checks the server URL. It then sends the subscribe request
        // asynchronously, handing SubscribeCallback both keys and both tokens so it can handle the
        // reply.
        SubscribeRepository repository = subscribeRepository;
        // The full key joins errorLink and subscriberKey with a dot; for example "app" and "42"
        // give "app.42". It goes both into SubscribeCallback and into SubscribeParams.
        String fullKey = errorLink + "." + subscriberKey;
        HttpHeaderManager manager = repository.headerManager;
        // Without a header manager this map is null, and buildHeaders receives null.
        Map<String, String> headers = manager != null ? manager.getAdditionalHeaders("subscribe") : null;
        // A missing URL is logged and then thrown rather than reported through callback, so the
        // caller gets an exception and callback is never invoked. repository.serverData must
        // already have been set through setServerData.
        if (repository.serverData.getServerUrl() == null) {
            EventLogger.getInstance(repository.context)
                    .logSubscribe(LogLevel.ERROR, "error", null, null,
                            repository.context.getString(R.string.server_url_is_null), 1, null,
                            "subscribe-repository");
            throw new NullPointerException("subscribe(): server url is NULL");
        }
        SubscribeCallback subscribeCallback = new SubscribeCallback(repository, callback, fullKey, googleToken,
                xiaomiToken, subscriberKey, errorLink);
        // Both tokens go into one prefixed id array; either may be null, as the parameter
        // annotations allow.
        String[] tokens = StringUtils.buildPrefixedIds(googleToken, xiaomiToken);
        // The shared RetrofitClient is initialised with the repository's current server data before
        // every request.
        RetrofitClient.getInstance(repository.context).configure(repository.context, repository.serverData);
        RetrofitClient client = RetrofitClient.getInstance(repository.context);
        Context context = repository.context;
        PushDeviceInfo deviceInfo = PushDeviceInfo.getInstance();
        String osVersion = Build.VERSION.RELEASE;
        String deviceName = deviceInfo.getDeviceName();
        SubscribeParams params = new SubscribeParams(context, fullKey, "Android", osVersion, deviceName, tokens);
        // The start event is written before the request is enqueued, so it is recorded however the
        // call later ends.
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "subscribe", "success", "start", null, null, 1, null,
                        "retrofit-client");
        // enqueue returns at once, so subscribe finishes before the server answers; the outcome
        // arrives later in subscribeCallback.
        client.service.subscribe(params, client.buildHeaders(context, headers, RetrofitClient.RequestType.POST))
                .enqueue(subscribeCallback);
    }

    /**
     * Income message processing.
     *
     * @param wingsMessage Входящее сообщение.
     */
    @Keep
    public Boolean processMessage(WingsMessage wingsMessage) {
        // Returns false without parsing when either dependency is missing, so a message passed in
        // before both setters have run is not handled.
        if (
                serverData == null
                || headerManager == null
        ) {
            // setServerData() или setHeaderManager() ещё не вызывались
            return false;
        }

        // The factory is created per call and receives every collaborator as an argument.
        WingsMessageFactory factory = new WingsMessageFactory();

        // основной метод разбора сообщения
        Message message = factory.processingMessage(
                appContext,
                serverData,
                headerManager,
                subscribeRepository,
                messageRepository,
                logRepository,
                statusRepository,
                messagingManager,
                tokenRepository,
                pushRepository,
                wingsMessage,
                null,
                true
        );

        // True when parsing produced no message or a TYPE_DUPLICATE message; false for any other
        // message type.
        return message == null || message.getType() == Message.TYPE_DUPLICATE;
    }


    /**
     * Отправка на сервер логов
     */
    @Keep
    public void sendLogs() {

        // Reads "client" and "device" fresh on each call and leaves the sending to
        // logRepository.sendLogs.
        logRepository.sendLogs(
                PreferenceStore.getInstance(appContext).getString("client"),
                PreferenceStore.getInstance(appContext).getString("device")
        );
    }

    /**
     * Установка на сервере статуса "прочитано" всем сообщениям
     */
    @Keep
    public void markAllAsRead() {
        // Unlike onMessageRead, this method throws a missing server URL or address to the caller.
        // The work itself is handed to two chained WorkManager jobs, which WorkManager keeps after
        // this method returns.
        StatusRepository repository = statusRepository;
        String address = PreferenceStore.getInstance(appContext).getString("address");
        HttpHeaderManager manager = repository.headerManager;
        Map<String, String> headers = manager != null ? manager.getAdditionalHeaders("notifications") : null;
        if (repository.serverData.getServerUrl() == null) {
            throw new NullPointerException("server url is NULL");
        }
        if (address == null) {
            throw new NullPointerException("address is NULL");
        }
        // The first job may run without a network, while the second waits for a connected network;
        // no battery, charging, storage or idle condition holds either job back.
        Constraints.Builder anyNetworkConstraints = new Constraints.Builder();
        anyNetworkConstraints.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
        anyNetworkConstraints.setRequiresBatteryNotLow(false);
        anyNetworkConstraints.setRequiresCharging(false);
        anyNetworkConstraints.setRequiresStorageNotLow(false);
        anyNetworkConstraints.setRequiresDeviceIdle(false);
        Constraints.Builder connectedConstraints = new Constraints.Builder();
        connectedConstraints.setRequiredNetworkType(NetworkType.CONNECTED);
        connectedConstraints.setRequiresBatteryNotLow(false);
        connectedConstraints.setRequiresCharging(false);
        connectedConstraints.setRequiresStorageNotLow(false);
        connectedConstraints.setRequiresDeviceIdle(false);
        // Only the first job receives the server settings, the address and the JSON headers.
        // WorkManager passes that job's output on as input to the second job.
        Data.Builder inputData = new Data.Builder().putString("server_url", repository.serverData.getServerUrl())
                .putString("server_login", repository.serverData.getServerLogin())
                .putString("server_password", repository.serverData.getServerPassword()).putString("address", address)
                .putString("headers", repository.gson.toJson(headers));
        OneTimeWorkRequest notReadRequest = new OneTimeWorkRequest.Builder(GetNotReadStatusesWorker.class)
                .setConstraints(anyNetworkConstraints.build()).setInputData(inputData.build()).build();
        // With OverwritingInputMerger, when a key appears more than once in the prerequisite
        // outputs, the later value replaces the earlier one.
        OneTimeWorkRequest markReadRequest = new OneTimeWorkRequest.Builder(MarkAllAsReadWorker.class)
                .setConstraints(connectedConstraints.build()).setInputMerger(OverwritingInputMerger.class).build();
        // then() makes MarkAllAsReadWorker wait for GetNotReadStatusesWorker to succeed; if the
        // first job fails, WorkManager does not run the second.
        WorkManager.getInstance(repository.context).beginWith(notReadRequest).then(markReadRequest).enqueue();
    }

    /**
     * Установка на сервере статуса "прочитано" сообщению
     *
     * @param messageId Идентификатор сообщения для изменения статуса.
     * @param callback The callback to be notified of the push status change status.
     */
    @Keep
    public void onMessageRead(
            @NonNull String messageId,
            @NonNull ApiCallback callback
    ) {
        // Every outcome reaches callback. A null messageId or address produces a direct failure,
        // the server reply goes through StatusResponseObserver, and a thrown exception goes
        // through the catch block after logging.
        StatusRepository repository = statusRepository;
        String address = PreferenceStore.getInstance(appContext).getString("address");
        try {
            HttpHeaderManager manager = repository.headerManager;
            Map<String, String> headers = manager != null ? manager.getAdditionalHeaders("subscriber/update") : null;
            ApiResponse response;
            // The parameter is annotated non-null but still checked, so a null messageId yields a
            // failed response instead of a crash.
            if (messageId == null) {
                response = new ApiResponse(false, "messageId is null");
            } else {
                // This throw is caught below, so a missing URL becomes a failed ApiResponse rather
                // than an exception for the caller.
                if (repository.serverData.getServerUrl() == null) {
                    throw new NullPointerException("server url is NULL");
                }
                if (address != null) {
                    // The shared client is configured with the current server data right before
                    // the call, so an earlier setServerData change takes effect here.
                    RetrofitClient.getInstance(repository.context).configure(repository.context, repository.serverData);
                    // статус 2 — "прочитано"
                    RetrofitClient.getInstance(repository.context)
                            .updateStatusAsync(repository.context, address, messageId, 2, null, headers, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new StatusResponseObserver(repository, callback, messageId));
                    // Returning here skips the synchronous callback below; StatusResponseObserver
                    // reports the result on the main thread once the request finishes.
                    return;
                }
                // Reached only when messageId is present but no address is stored.
                response = new ApiResponse(false, "address is NULL");
            }
            // Delivers whichever of the two failure responses was built above.
            callback.getResponse(response);
        } catch (Exception e) {
            // Failures from header lookup, configuration or the URL check end up here, and the
            // exception message becomes both the log entry and the response text.
            EventLogger.getInstance(repository.context)
                    .logSendStatus(LogLevel.ERROR, "error", null, e.getMessage(), 1, null, null, messageId,
                            "status-repository");
            callback.getResponse(new ApiResponse(false, e.getMessage()));
        }
    }

    /**
     * Установка на сервере статуса "прочитано" для коллекции сообщений
     *
     * @param messageDataList Коллекция сообщений, для которых нужно изменить статус
     */
    @Keep
    public void markMsgListAsRead(List<MessageData> messageDataList) {
        // The address is read once for the whole list. Each message not already in status 2 gets
        // its own chain of four jobs. An empty list, or one whose items are all in status 2,
        // enqueues nothing and never reaches the URL or address checks.
        String address = PreferenceStore.getInstance(appContext).getString("address");
        for (MessageData messageData : messageDataList) {
            // 2 — статус "прочитано"
            if (messageData.getStatusNameInternal() != 2) {
                StatusRepository repository = statusRepository;
                String messageId = messageData.getMessageId();
                // Headers are looked up again for every message, under the same "notifications"
                // key that markAllAsRead uses.
                HttpHeaderManager manager = repository.headerManager;
                String headersJson = null;
                Map<String, String> additionalHeaders;
                if (manager != null) {
                    additionalHeaders = manager.getAdditionalHeaders("notifications");
                } else {
                    additionalHeaders = null;
                }
                // The URL and address do not change inside the loop, so if either check fails it
                // fails at the first message needing an update, before any chain has been
                // enqueued.
                if (repository.serverData.getServerUrl() == null) {
                    throw new NullPointerException("server url is NULL");
                }
                if (address == null) {
                    throw new NullPointerException("address is NULL");
                }
                // The two check jobs may run without a network; the two send jobs wait for a
                // connected network.
                Constraints.Builder anyNetworkBuilder = new Constraints.Builder();
                anyNetworkBuilder.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
                anyNetworkBuilder.setRequiresBatteryNotLow(false);
                anyNetworkBuilder.setRequiresCharging(false);
                anyNetworkBuilder.setRequiresStorageNotLow(false);
                Constraints.Builder connectedBuilder = new Constraints.Builder();
                connectedBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                connectedBuilder.setRequiresBatteryNotLow(false);
                connectedBuilder.setRequiresCharging(false);
                connectedBuilder.setRequiresStorageNotLow(false);
                connectedBuilder.setRequiresDeviceIdle(false);
                anyNetworkBuilder.setRequiresDeviceIdle(false);
                Constraints connectedConstraints = connectedBuilder.build();
                Constraints anyNetworkConstraints = anyNetworkBuilder.build();
                // "message-id" ties this chain to one message, and "cloud" is stored as null. Only
                // the first job gets this data; each later job receives the merged output of the
                // job before it.
                Data.Builder inputData = new Data.Builder().putString("server_url", repository.serverData.getServerUrl())
                        .putString("server_login", repository.serverData.getServerLogin())
                        .putString("server_password", repository.serverData.getServerPassword())
                        .putString("address", address).putString("message-id", messageId).putString("cloud", null);
                // Without a header manager the "headers" entry stays null instead of holding
                // serialized JSON.
                if (additionalHeaders != null) {
                    headersJson = new Gson().toJson(additionalHeaders);
                }
                Data.Builder inputDataWithHeaders = inputData.putString("headers", headersJson);
                OneTimeWorkRequest checkDeliveredRequest = new OneTimeWorkRequest.Builder(CheckDeliveredWorker.class)
                        .setConstraints(anyNetworkConstraints).setInputData(inputDataWithHeaders.build()).build();
                OneTimeWorkRequest checkReadRequest = new OneTimeWorkRequest.Builder(CheckReadWorker.class)
                        .setConstraints(anyNetworkConstraints).setInputMerger(OverwritingInputMerger.class).build();
                BackoffPolicy policy = BackoffPolicy.EXPONENTIAL;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Send jobs retry with exponential backoff starting at 10000 ms, so WorkManager
                // waits about 10 s, then 20 s, then 40 s between attempts.
                OneTimeWorkRequest sendDeliveredRequest = new OneTimeWorkRequest.Builder(SendDeliveredWorker.class)
                        .setConstraints(connectedConstraints).setBackoffCriteria(policy, 10000L, unit)
                        .setInputMerger(OverwritingInputMerger.class).build();
                OneTimeWorkRequest sendReadRequest = new OneTimeWorkRequest.Builder(SendReadWorker.class)
                        .setConstraints(connectedConstraints).setBackoffCriteria(policy, 10000L, unit)
                        .setInputMerger(OverwritingInputMerger.class).build();
                // In the order check delivered, send delivered, check read, send read, the read
                // status is sent only after every earlier job in the chain has succeeded.
                WorkManager.getInstance(repository.context).beginWith(checkDeliveredRequest).then(sendDeliveredRequest)
                        .then(checkReadRequest).then(sendReadRequest).enqueue();
                sendReadRequest.getId();
            }
        }
    }

    /**
     * Выполняет отписку от сервера
     *
     * @param reason   Причина отказа
     * @param callback The callback to be notified of the unsubscription status.
     */
    @Keep
    public void unsubscribe(
            @Nullable String reason,
            @NonNull ApiCallback callback
    ) {
        // Delegates with removeOnlyCurrent set to true.
        unsubscribe(reason, true, callback);
    }

    /**
     * Выполняет отписку от сервера
     *
     * @param reason           Причина отказа
     * @param callback         The callback to be notified of the unsubscription status.
     */
    @Keep
    public void unsubscribe(
            @Nullable String reason,
            boolean removeOnlyCurrent,
            @NonNull ApiCallback callback
    ) {
        // Reads the address and both stored tokens from preferences. It then sends a DELETE
        // request with retries and a timeout, and SubscribeObserver handles the reply on the main
        // thread.
        SubscribeRepository repository = subscribeRepository;
        String address = PreferenceStore.getInstance(appContext).getString("address");
        String googleToken = PreferenceStore.getInstance(appContext).getString("googleToken");
        String xiaomiToken = PreferenceStore.getInstance(appContext).getString("xiaomiToken");
        Boolean onlyCurrent = removeOnlyCurrent;
        // After the increment the counter holds 1; it is passed to SubscribeObserver together with
        // the onlyCurrent flag and the stored xiaomiToken.
        AtomicInteger requestCounter = new AtomicInteger();
        requestCounter.getAndIncrement();
        // Without a header manager an empty map is sent, whereas subscribe passes null in the same
        // case.
        Map<String, String> headers = new HashMap<>();
        HttpHeaderManager manager = repository.headerManager;
        if (manager != null) {
            headers = manager.getAdditionalHeaders("unsubscribe");
        }
        // A missing URL is logged and thrown, while a missing address is logged and reported
        // through callback.
        if (repository.serverData.getServerUrl() == null) {
            EventLogger.getInstance(repository.context)
                    .logUnsubscribe(LogLevel.ERROR, "error", null, null,
                            repository.context.getString(R.string.server_url_is_null), 1, null,
                            "subscribe-repository");
            throw new NullPointerException("server url is NULL");
        }
        if (address == null) {
            EventLogger.getInstance(repository.context)
                    .logUnsubscribe(LogLevel.ERROR, "error", null, null,
                            repository.context.getString(R.string.address_is_null), 1, null,
                            "subscribe-repository");
            callback.getResponse(new ApiResponse(false, "address is NULL"));
            return;
        }
        String[] tokens = StringUtils.buildPrefixedIds(googleToken, xiaomiToken);
        RetrofitClient.getInstance(repository.context).configure(repository.context, repository.serverData);
        RetrofitClient client = RetrofitClient.getInstance(repository.context);
        Context context = repository.context;
        UnsubscribeParams params = new UnsubscribeParams(context, address, tokens, reason);
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "unsubscribe", "success", "start", null, null, 1, null,
                        "retrofit-client");
        // retryWhen resubscribes on failure using FlowableRetryWithDelay with 3 and 5000. Because
        // timeout comes after it, the 30 s limit covers waiting for the first result across all
        // attempts together, not each attempt separately.
        client.service.unsubscribe(params, client.buildHeaders(context, headers, RetrofitClient.RequestType.DELETE))
                .retryWhen(new FlowableRetryWithDelay(3, 5000))
                .timeout(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeObserver(repository, requestCounter, xiaomiToken, onlyCurrent, callback));
    }

    /**
     * Обновление данных подписчика на сервере.
     *
     * @param subscriberData Данные подписчика.
     * @param callback       The callback to be notified of the update status.
     */
    @Keep
    public void updateSubscriberInfo(
            @Nullable TreeMap<String, String> subscriberData,
            @NonNull ApiCallback callback
    ) {
        // Delegates with a null subscriberKey.
        updateSubscriberInfo(null, subscriberData, callback);
    }

    /**
     * Обновление данных подписчика на сервере.
     *
     * @param subscriberKey  Ключ подписчика.
     * @param subscriberData Данные подписчика.
     * @param callback       The callback to be notified of the update status.
     */
    @Keep
    public void updateSubscriberInfo(
            @Nullable String subscriberKey,
            @Nullable TreeMap<String, String> subscriberData,
            @NonNull ApiCallback callback
    ) {
        // Request building for updates happens entirely in SubscribeRepository.updateSubscriber;
        // this method only forwards the arguments.
        subscribeRepository.updateSubscriber(subscriberKey, subscriberData, callback);
    }

    /**
     * Запрашивает данные subscriber'а на сервере
     *
     * @param callback The callback to be notified of the get subscriber status.
     */
    @Keep
    public void getSubscriberInfo(
            @NonNull ApiCallback callback
    ) {
        // Delegates with a null subscriberKey, which leaves the key out of the signed string.
        getSubscriberInfo(null, callback);
    }

    /**
     * Запрашивает данные subscriber'а на сервере
     *
     * @param subscriberKey ключ подписчика
     * @param callback      The callback to be notified of the get subscriber status.
     */
    @Keep
    public void getSubscriberInfo(
            @Nullable String subscriberKey,
            @NonNull ApiCallback callback
    ) {
        // Checks the server URL and address, signs the request, and sends a GET whose JSON reply
        // JsonResponseObserver delivers to callback.
        SubscribeRepository repository = subscribeRepository;
        Map<String, String> headers = new HashMap<>();
        String address = PreferenceStore.getInstance(repository.context).getString("address");
        HttpHeaderManager manager = repository.headerManager;
        if (manager != null) {
            headers = manager.getAdditionalHeaders("subscriber/get");
        }
        // A missing URL is logged and thrown, while a missing address is logged and reported
        // through callback.
        if (repository.serverData.getServerUrl() == null) {
            EventLogger.getInstance(repository.context)
                    .logGetSubscriber(LogLevel.INFO, "success", null, "server url is NULL", 1, null,
                            "subscribe-repository");
            throw new NullPointerException("server url is NULL");
        }
        if (address == null) {
            EventLogger.getInstance(repository.context)
                    .logGetSubscriber(LogLevel.INFO, "success", null, "address is NULL", 1, null,
                            "subscribe-repository");
            callback.getResponse(new ApiResponse(false, "address is NULL"));
            return;
        }
        RetrofitClient.getInstance(repository.context).configure(repository.context, repository.serverData);
        RetrofitClient client = RetrofitClient.getInstance(repository.context);
        Context context = repository.context;
        // The signed string is the address followed directly by the key; for example, address "A1"
        // and key "k7" give "A1k7". With no key it is the address alone.
        String signature = RequestSigner.getInstance(context, address)
                .sign(context, "subscriber/get",
                        subscriberKey != null ? String.format("%s%s", address, subscriberKey) : String.format("%s", address));
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "getSubscriber", "success", "start", null, null, 1, null,
                        "retrofit-client");
        // The request has a 30 s timeout, and its result is observed on the main thread.
        client.service.getSubscriberResponse(address, subscriberKey, signature,
                        client.buildHeaders(context, headers, RetrofitClient.RequestType.GET))
                .timeout(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResponseObserver(repository, callback));
    }

    /**
     * Отправляет самопроверку параметров приложения.
     *
     * @param description Описание работы push на устройстве.
     */
    @Keep
    public Observable<StatusResponse> selfCheck(
            String description
    ) {
        // Delegates with both tokens null.
        return selfCheck(null, null, description);
    }

    /**
     * Отправляет самопроверку параметров приложения.
     *
     * @param googleToken Токен устройства Google.
     * @param xiaomiToken Токен устройства Xiaomi.
     * @param description Описание работы push на устройстве.
     */
    @Keep
    public Observable<StatusResponse> selfCheck(
            @Nullable String googleToken,
            @Nullable String xiaomiToken,
            String description
    ) {
        // Wraps repositoryBundle.subscribe in ObservableRetryWithDelay with 3 and 5000, so a
        // failure resubscribes to that stream instead of reaching the caller at once.
        return repositoryBundle.subscribe(googleToken, xiaomiToken, description)
                .retryWhen(new ObservableRetryWithDelay(
                        3,
                        5000
                ));
    }

    /**
     * Выполняет запрос к системе дополнительного контента уведомления.
     *
     * @param contentId Идентификатор контента, к которому выполняется запрос.
     * @param callback  The callback to be notified of the content data status change status.
     */
    @Keep
    public void downloadExtraContent(
            String contentId,
            final DownloadContentCallback callback
    ) {
        // Checks contentId, then the address, then the server URL, each time logging and answering
        // through callback. Unlike subscribe, this method never throws for a missing URL value.
        ContentRepository repository = extraContentRepository;
        String address = PreferenceStore.getInstance(appContext).getString("address");
        Map<String, String> headers = new HashMap<>();
        HttpHeaderManager manager = repository.headerManager;
        if (manager != null) {
            headers = manager.getAdditionalHeaders("content/download");
        }
        if (contentId == null) {
            EventLogger logger = EventLogger.getInstance(repository.context);
            logger.logDownloadStatus(LogLevel.ERROR, "error", null,
                    repository.context.getString(R.string.content_id_is_null), 1, null, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, repository.context.getString(R.string.content_id_is_null)));
            return;
        }
        if (address == null) {
            EventLogger logger = EventLogger.getInstance(repository.context);
            logger.logDownloadStatus(LogLevel.ERROR, "error", null,
                    repository.context.getString(R.string.address_is_null), 1, contentId, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, repository.context.getString(R.string.address_is_null)));
            return;
        }
        if (repository.serverData.getServerUrl() == null) {
            EventLogger logger = EventLogger.getInstance(repository.context);
            logger.logDownloadStatus(LogLevel.ERROR, "error", null,
                    repository.context.getString(R.string.server_url_is_null), 1, contentId, "extra-content-repository");
            callback.getResponse(new ApiResponse(false, repository.context.getString(R.string.server_url_is_null)));
            return;
        }
        // The signed string is the address followed by contentId; for example, "A1" and "c9" give
        // "A1c9".
        ExtraContentCallback contentCallback = new ExtraContentCallback(repository, contentId, callback);
        RetrofitClient.getInstance(repository.context).configure(repository.context, repository.serverData);
        RetrofitClient client = RetrofitClient.getInstance(repository.context);
        Context context = repository.context;
        String signature = RequestSigner.getInstance(context, address)
                .sign(context, "content/download", String.format("%s%s", address, contentId));
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "downloadContent", "success", "start", null, null, 1, null,
                        "retrofit-client");
        // enqueue sends the request asynchronously, and ExtraContentCallback passes the result,
        // together with the contentId, on to callback.
        client.service.downloadContentJson(address, contentId, signature,
                client.buildHeaders(context, headers, RetrofitClient.RequestType.GET)).enqueue(contentCallback);
    }

    /**
     * Запрос истории сообщений
     */
    @Keep
    public Single<HistoryResponse> getHistory(
            @NonNull String extraWhere2
    ) {
        // Delegates with every optional argument null.
        return getHistory(null, null, null, null, null, extraWhere2);
    }

    /**
     * Запрос истории сообщений
     */
    @Keep
    public Single<HistoryResponse> getHistory(
            @Nullable String direction,
            @NonNull String extraWhere2
    ) {
        // Delegates with only direction set and the other optional arguments null.
        return getHistory(direction, null, null, null, null, extraWhere2);
    }

    /**
     * Запрос истории сообщений
     */
    @Keep
    public Single<HistoryResponse> getHistory(
            @Nullable String direction,
            @Nullable String extraOrderBy,
            @Nullable String extraWhere,
            @Nullable String extraLimit,
            @Nullable String extraOffset,
            @NonNull String extraWhere2
    ) {
        // Without a stored address, the method returns an already completed failed HistoryResponse
        // and sends no request.
        String address = PreferenceStore.getInstance(appContext).getString("address");
        if (address != null) {

            // The optional ordering, filter, limit and offset parts are collected into a
            // UrlBuilder, which the client receives together with the address and direction.
            UrlBuilder urlBuilder = new UrlBuilder(
                    extraOrderBy,
                    extraWhere,
                    extraLimit,
                    extraOffset,
                    extraWhere2
            );

            Map<String, String> headers = new HashMap<>();
            // Uses messageRepository's header manager and server data; without a manager, the
            // empty map is sent.
            HttpHeaderManager manager = messageRepository.headerManager;
            Map<String, String> additionalHeaders = manager != null
                    ? manager.getAdditionalHeaders("push/messages/history/get")
                    : headers;
            RetrofitClient.getInstance(appContext).configure(appContext, messageRepository.serverData);
            return RetrofitClient.getInstance(appContext).getHistory(
                    appContext,
                    address,
                    direction,
                    urlBuilder,
                    additionalHeaders
            );

        } else {

            return Single.just(new HistoryResponse(false, null));
        }
    }

    /**
     * Включает шифрование локального кэша
     */
    @Keep
    public Single<CacheWrapper> enableEncryption() {

        // The static flag is set before the cache is created, so anything reading
        // CacheSettings.enabled sees the new mode; the returned Single carries the resulting
        // CacheWrapper.
        CacheSettings.enabled = true;
        return LocalCache.createAsync(appContext, true);
    }

    /**
     * Отключает шифрование локального кэша
     */
    @Keep
    public Single<CacheWrapper> disableEncryption() {

        // Mirrors enableEncryption, with both the flag and the createAsync argument set to false.
        CacheSettings.enabled = false;
        return LocalCache.createAsync(appContext, false);
    }

    /**
     * Настройка используемых на устройстве облачных сервисов
     */
    @Keep
    public void enableClouds(Boolean google, Boolean xiaomi) {

        // Both values are stored on repositoryBundle as given; nothing is sent to the server here.
        repositoryBundle.googleEnabled = google;
        repositoryBundle.xiaomiEnabled = xiaomi;
    }

    @Keep
    public void loggingInterceptor(Boolean activation) {

        // Stores the flag under "loggingInterceptor". The parameter is a boxed Boolean, so passing
        // null fails when it is unboxed for putBoolean.
        PreferenceStore.getInstance(appContext).preferences.edit().putBoolean("loggingInterceptor", activation).apply();
    }

    /**
     * Опция, включающая ожидание статуса доставки
     */
    @Keep
    public void waitDeliveredStatus(boolean activation) {
        // Stored under "waitStatus" with apply, which writes asynchronously and reports no error
        // to the caller.
        PreferenceStore.getInstance(appContext)
                .preferences.edit().putBoolean("waitStatus", activation).apply();
    }

    @Keep
    public void setHeaderManager(HttpHeaderManager headerManager) {
        // Same fan-out as setServerData: the reference reaches ten holders, and processMessage
        // checks the copy kept in this class.
        this.headerManager = headerManager;

        extraContentRepository.headerManager = headerManager;
        subscribeRepository.headerManager = headerManager;
        statusRepository.headerManager = headerManager;
        logRepository.headerManager = headerManager;
        repositoryBundle.subscriptionService.headerManager = headerManager;
        repositoryBundle.localcache.headerManager = headerManager;
        repositoryBundle.settings.headerManager = headerManager;
        messageRepository.headerManager = headerManager;
        tokenRepository.headerManager = headerManager;
        pushRepository.headerManager = headerManager;
    }

    @Keep
    public void setLogHeaderManager(HttpLogHeaderManager logHeaderManager) {
        // Only logRepository and repositoryBundle.settings receive the log header manager.
        logRepository.logHeaderManager = logHeaderManager;
        repositoryBundle.settings.logHeaderManager = logHeaderManager;
    }

    /**
     * Лимит хранения сообщений в днях
     *
     * @param days количество дней
     */
    @Keep
    public void setLimitStorageDays(int days) {
        // Stored as a string, so 30 becomes "30" under "storage_days". No range check is made, so
        // zero or negative values are stored as well.
        PreferenceStore.getInstance(appContext)
                .preferences.edit().putString("storage_days", String.valueOf(days)).apply();
    }

    /**
     * Лимит количества хранимых сообщений
     *
     * @param quantity количество сообщений
     */
    @Keep
    public void setLimitStorageQuantity(int quantity) {
        // Stored as a string under "storage_quantity", for example 500 becomes "500", with no
        // range check on the value.
        PreferenceStore.getInstance(appContext)
                .preferences.edit().putString("storage_quantity", String.valueOf(quantity)).apply();
    }

}
