/*
 * Manages this device's push subscription on a server through RetrofitClient. fetchSubscriber
 * decides whether a subscribe call is needed and records that in the Subscription's resubscribe
 * flag; subscribe2 reads that flag together with a comparison of the tokens against those stored
 * earlier, posts the subscribe request, and on success saves the address, client, device and both
 * tokens to PreferenceStore. Those stored values feed later calls: the tokens are the old values
 * for the next token comparison, and the address identifies the subscriber in updateSubscriber and
 * hasStoredAddress. Header settings, server settings and gson come from the inherited fields
 * headerManager, serverData and gson. Every outcome is also written to EventLogger.
 */
package app.push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

import app.url.ParamPair;
import app.url.UrlBuilder;
import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.RetrofitClient;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.api.requestParams.SubscribeParams;
import ru.elletra.push.sdk.api.requestParams.UpdateSubscriberParams;
import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.HistoryResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.api.response.SubscriberInfo;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.subscription.Subscription;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.FlowableRetryWithDelay;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

public class SubscribeRepository extends BasePushRepository {
    public static final String tag = SubscribeRepository.class.toString();
    /**
     * Used for the PreferenceStore, RetrofitClient and EventLogger singletons and for the
     * localized error strings from R.string.
     */
    public final Context context;


    public SubscribeRepository(Context context){
        this.context = context;
    }

    /**
     * Runs the preference read on a fresh single-thread executor and blocks the caller in
     * future.get() until it finishes. The result is true when an address saved by a successful
     * subscribe is present. Interruption or a failure of the read is rethrown as
     * InterruptedException or ExecutionException.
     */
    public boolean hasStoredAddress() throws InterruptedException, ExecutionException {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(this::getStoredAddress);
        // shutdown() still lets the task that was already submitted run, and then releases the
        // worker thread once it is done, so each call does not leave an idle thread behind.
        executorService.shutdown();

        return future.get() != null;
    }

    private String getStoredAddress(){
        return PreferenceStore.getInstance(context).getString("address");
    }

    /**
     * The client is configured with serverData at call time, but the network work runs only when
     * the Observable is subscribed, and on the subscribing thread. The subscribe request is a
     * blocking execute(), so subscribe on a background scheduler.
     */
    public Observable subscribe2(final Subscription subscription){
        RetrofitClient.getInstance(context).configure(context, this.serverData);
        return Observable.create(emitter -> this.subscribeInternal(subscription, emitter));
    }

    /**
     * An IOException thrown by execute() or by reading an error body escapes this method;
     * Observable.create catches it and routes it to the emitter's onError. The success path
     * returns the server's StatusResponse. If no resubscribe is needed, a locally built "success"
     * response is emitted with no network call.
     */
    private void subscribeInternal(Subscription subscription, ObservableEmitter emitter) throws IOException {
        // These are the tokens saved by the last successful subscribe; they serve as the old
        // values in the change check below.
        String googleToken = PreferenceStore.getInstance(context).getString("googleToken");
        String xiaomiToken = PreferenceStore.getInstance(context).getString("xiaomiToken");

        // Fails only when both incoming tokens are null or empty; one usable token is enough to
        // continue.
        if((subscription.getGoogleToken() == null || subscription.getGoogleToken().isEmpty())
                && (subscription.getXiaomiToken() == null || subscription.getXiaomiToken().isEmpty())){
            emitter.onError(new Exception("all token is nullable"));
            return;
        }

        // A flag already set to true, for example by fetchSubscriber, is kept. Otherwise it
        // becomes true when either token differs from the stored one; for example, stored
        // googleToken "A" and incoming "B" makes hasTokenChanged return true and forces the
        // request.
        if(!subscription.resubscribe()) {
            subscription.setResubscribe(hasTokenChanged(new ParamPair[]{
                    new ParamPair("googleToken", subscription.getGoogleToken(), googleToken),
                    new ParamPair("xiaomiToken", subscription.getXiaomiToken(), xiaomiToken)
            }));
        }

        if(subscription.resubscribe()){
            StatusResponse statusResponse;
            Map<String, String> headers = (headerManager != null)?headerManager.getAdditionalHeaders("subscribe"):(new HashMap<>());
            String[] tokens = StringUtils.buildPrefixedIds(subscription.getGoogleToken(),subscription.getXiaomiToken());

            RetrofitClient retrofitClient = RetrofitClient.getInstance(context);
            SubscribeParams subscribeParams = new SubscribeParams(context, subscription.getAddress(), "Android", subscription.getOsVersion(), subscription.getVendorInfo(), tokens);
            EventLogger.getInstance(context)
                    .logEvent(LogLevel.TRACE, "subscribe", "success", "start", null, null, 1, null, "retrofit-client");

            // Synchronous call: the response, including any error status, is handled by the
            // branches below rather than by an exception.
            Response response = retrofitClient.service
                    .subscribe(subscribeParams, retrofitClient.buildHeaders(context, headers, RetrofitClient.RequestType.POST))
                    .execute();

            // 201 is also a successful status but fails the == 200 test, so it falls through to
            // the 201 branch below and is reported as an error.
            if(response.code() == 200 && response.isSuccessful()) {
                statusResponse = (StatusResponse)response.body();

                EventLogger.getInstance(context)
                        .logSubscribe(LogLevel.INFO, "success", "success", null, null, 1, null, "subscribe-repository");

                // All five values are saved before the body is checked for null, so even an empty
                // 200 response updates the stored tokens. With unchanged tokens, the next
                // subscribe2 call then skips the request unless resubscribe is forced.
                PreferenceStore.getInstance(context).prefs
                        .edit()
                        .putString("address",subscription.getAddress())
                        .apply();

                PreferenceStore.getInstance(context).prefs
                        .edit()
                        .putString("client",subscription.getClientId())
                        .apply();

                PreferenceStore.getInstance(context).prefs
                        .edit()
                        .putString("device",subscription.getDeviceId())
                        .apply();

                PreferenceStore.getInstance(context).prefs
                        .edit()
                        .putString("googleToken",subscription.getGoogleToken())
                        .apply();

                PreferenceStore.getInstance(context).prefs
                        .edit()
                        .putString("xiaomiToken", subscription.getXiaomiToken())
                        .apply();

                // An empty body on a 200 is reported as an error, although the values above have
                // already been saved.
                if(statusResponse == null) {
                    emitter.onError(new NullPointerException("empty response from server"));
                    return;
                }

                // запрашиваем историю сообщений
                Map<String, String> headersHistory = (headerManager != null)?headerManager.getAdditionalHeaders("push/messages/history/get"):(new HashMap<>());

                // Fire-and-forget history request with "100" as the last UrlBuilder argument. The
                // observer ignores every outcome, so a failure here never changes the subscribe
                // result.
                RetrofitClient.getInstance(context)
                        .getHistory(context, subscription.getAddress(), null, new UrlBuilder(null,null,null,null,String.valueOf(100)),headersHistory)
                        .subscribe(new SingleObserver<HistoryResponse>(){
                            @Override
                            public void onSubscribe(Disposable d) { }

                            @Override
                            public void onSuccess(HistoryResponse historyResponse) { }

                            @Override
                            public void onError(Throwable e) { }
                        });

                emitter.onNext(statusResponse);
                return;
            }

            // Maps 401 to the localized unauthorized message, both in the log and in the error.
            if(response.code() == 401) {
                EventLogger.getInstance(context).logSubscribe(LogLevel.ERROR, "error", null, String.valueOf(response.code()), context.getString(R.string.error_unauthorized), 1, null, "subscribe-repository");
                emitter.onError(new Exception(context.getString(R.string.error_unauthorized)));
                return;
            }

            if(response.code() == 404) {
                EventLogger.getInstance(context).logSubscribe(LogLevel.ERROR, "error", null, String.valueOf(response.code()), context.getString(R.string.error_not_found), 1, null, "subscribe-repository");
                emitter.onError(new Exception(context.getString(R.string.error_not_found)));
                return;
            }

            // A 201 is logged as an error and surfaced as an UnknownHostException with no message.
            if(response.code() == 201) {
                EventLogger.getInstance(context).logSubscribe(LogLevel.ERROR, "error", null, String.valueOf(response.code()), null, 1, null, "subscribe-repository");
                emitter.onError(new UnknownHostException());
                return;
            }

            // For any status not handled above that has no error body, there is nothing to parse,
            // so a generic error is emitted.
            if(response.errorBody() == null){
                EventLogger.getInstance(context)
                        .logSubscribe(LogLevel.ERROR, "error", null, String.valueOf(response.code()), context.getString(R.string.error_unknown), 1, null, "subscribe-repository");

                emitter.onError(new Exception("unknown error"));
                return;
            }

            // For a 400 the raw body text is logged, while the emitted exception carries only the
            // description that StringUtils extracts from it.
            if(response.code() == 400){
                String body = null;
                body = response.errorBody().string();

                EventLogger.getInstance(context)
                        .logSubscribe(LogLevel.ERROR, "error", null, String.valueOf(response.code()), body, 1, null, "subscribe-repository");
                emitter.onError(new Exception(StringUtils.extractErrorDescription(body)));
                return;
            }

            // For other statuses the error body is parsed as a StatusResponse. An empty body makes
            // gson return null, so the getter call throws a NullPointerException that the catch
            // below logs and emits.
            try {
                String body = null;
                body = response.errorBody().string();

                statusResponse = gson.fromJson(body, StatusResponse.class);

                EventLogger.getInstance(context)
                        .logSubscribe(LogLevel.ERROR, "error", null, statusResponse.getErrorCode(), statusResponse.getErrorDescription(), 1, null, "subscribe-repository");

                emitter.onError(new Exception(statusResponse.getErrorDescription()));

            } catch (Exception exception){
                // An UnknownHostException gets an extra trace entry with the localized
                // unknown-host text before the general error entry.
                if(exception instanceof UnknownHostException){
                    EventLogger.getInstance(context).logSubscribe(LogLevel.TRACE, "error", null, null,context.getString(R.string.error_unknown_host), 1, null, "subscribe-repository");
                }

                EventLogger.getInstance(context)
                        .logSubscribe(LogLevel.ERROR, "error", null, null, exception.getMessage(), 1, null, "subscribe-repository");
                emitter.onError(exception);

            }
        }

        // Reached when neither the caller nor the token comparison required a resubscribe.
        emitter.onNext(new StatusResponse("success", null, null));
    }

    /**
     * Deletes the Firebase token and, when fcmToken is non-null, unsets the MiPush alias with that
     * value. Any exception is logged as an unsubscribe error. The method returns true in every
     * case, so Single.fromCallable always receives a non-null value.
     */
    private Boolean registerPushServices(String fcmToken){
        try {
            FirebaseMessaging.getInstance().deleteToken();
            if(fcmToken != null) MiPushClient.unsetAlias(context,fcmToken, null);
        } catch (Exception e){
            EventLogger.getInstance(context)
                    .logUnsubscribe(LogLevel.ERROR, "error", null,e.toString(), e.getMessage(),1, null, "subscribe-repository");
        }
        return true;
    }

    /**
     * The work runs on the io scheduler and the result is delivered on the main thread, where it
     * is discarded; callers cannot learn whether the deletion worked.
     */
    public final void registerPushServicesAsync(String fcmToken){
        Single.fromCallable(() -> registerPushServices(fcmToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The header map is built when this method is called, not when the Single is subscribed, and
     * the client is configured with serverData before the lookup runs. The Single emits the same
     * Subscription with its resubscribe flag set for subscribe2.
     */
    public Single fetchSubscriber(Subscription subscription){
        HttpHeaderManager headerManager = this.headerManager;
        Map<String, String> headers = (headerManager != null)?headerManager.getAdditionalHeaders("subscriber/get"):(new HashMap<>());
        RetrofitClient.getInstance(context).configure(context, this.serverData);
        return Single.create(emitter -> fetchSubscriberInternal(subscription,headers,emitter));
    }

    /**
     * A new subscription needs no lookup and is marked for resubscribe at once. For an existing
     * one, 401 and 404 are errors; a 400 means resubscribe; a 200 asks shouldResubscribe; other
     * 2xx codes emit the subscription with its flag unchanged. Any remaining status is an error
     * carrying the extracted description, or "Unknown error" when there is no body.
     */
    private void fetchSubscriberInternal(Subscription subscription, Map<String, String> headers, SingleEmitter emitter){
        try {
            if (subscription.isNew()) {
                subscription.setResubscribe(true);
                emitter.onSuccess(subscription);
                return;
            }

            // Blocking lookup, run on whatever thread subscribes to the Single.
            Response<List<SubscriberInfo>> subscriberResponseResponse = RetrofitClient.getInstance(context).getSubscriber(context, subscription.getAddress(), null, headers);

            if(subscriberResponseResponse.code() == 401) {
                EventLogger.getInstance(context)
                        .logGetSubscriber(LogLevel.ERROR, "error", String.valueOf( subscriberResponseResponse.code()), context.getString(R.string.error_unauthorized), 1, null, "subscribe-repository");
                emitter.onError(new Exception(context.getString(R.string.error_unauthorized)));
                return;
            }

            if(subscriberResponseResponse.code() == 404) {
                EventLogger.getInstance(context)
                        .logGetSubscriber(LogLevel.ERROR, "error", String.valueOf( subscriberResponseResponse.code()), context.getString(R.string.error_not_found), 1, null, "subscribe-repository");
                emitter.onError(new Exception(context.getString(R.string.error_not_found)));
                return;
            }

            // A 400 is grouped with successful statuses because it still produces a usable answer,
            // namely "resubscribe", rather than an error.
            if (subscriberResponseResponse.isSuccessful() || subscriberResponseResponse.code() == 400){
                if(!subscriberResponseResponse.isSuccessful()){
                    EventLogger.getInstance(context)
                            .logGetSubscriber(LogLevel.ERROR, "error", String.valueOf( subscriberResponseResponse.code()), context.getString(R.string.error_bad_request), 1, null, "subscribe-repository");

                    EventLogger.getInstance(context)
                            .logGetSubscriber(LogLevel.TRACE, "success", String.valueOf( subscriberResponseResponse.code()), context.getString(R.string.info_resubscribe), 1, null, "subscribe-repository");
                    subscription.setResubscribe(true);
                }else if(subscriberResponseResponse.code() == 200){
                    boolean allowDistribute = shouldResubscribe(subscription, subscriberResponseResponse.body());
                    subscription.setResubscribe(allowDistribute);

                    EventLogger.getInstance(context)
                            .logGetSubscriber(LogLevel.INFO, "success", null, null,1, null, "subscribe-repository");
                }
                emitter.onSuccess(subscription);
            }else {
                if(subscriberResponseResponse.errorBody() != null) {
                    String message = subscriberResponseResponse.errorBody().string();
                    EventLogger.getInstance(context).logGetSubscriber(LogLevel.ERROR, "error", String.valueOf( subscriberResponseResponse.code()), message,1, null, "subscribe-repository");
                    emitter.onError(new Exception(StringUtils.extractErrorDescription(message)));
                }else{
                    EventLogger.getInstance(context).logGetSubscriber(LogLevel.ERROR, "error", String.valueOf( subscriberResponseResponse.code()), context.getString(R.string.error_unknown),1, null, "subscribe-repository");
                    emitter.onError(new Exception("Unknown error"));
                }
            }
        }catch (Exception exception){
            // The UnknownHostException trace entry is written after onError, so it follows the
            // error entry in the log.
            EventLogger.getInstance(context)
                    .logGetSubscriber(LogLevel.ERROR, "error", null, exception.toString(),1, null, "subscribe-repository");
            emitter.onError(exception);

            if(exception instanceof UnknownHostException){
                EventLogger.getInstance(context).logGetSubscriber(LogLevel.TRACE, "success", exception.toString(), subscription.getAddress(),1, null, "subscribe-repository");
            }
        }
    }

    /**
     * Returns true, meaning "subscribe again", when the list or any required local field is null,
     * when the list is empty, or when any exception occurs. Records are checked in order. The
     * first record with a different address returns true. The first record with the same address
     * but a different osVersion or vendorInfo triggers an update and stops the loop, and the
     * method returns false. For example, one record with the same address and OS "13" against a
     * local "14" sends an update and returns false.
     */
    public final boolean shouldResubscribe(Subscription subscription, List<SubscriberInfo> subscriberInfoList) {
        try{
            if (subscriberInfoList == null || subscription.getAddress() == null ||  subscription.getOsVersion() == null  || subscription.getClientId() == null)
            {
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "checkSubscriberGet", "error", null, null, "Subscription params is null", 1, null, "subscribe-repository");
                return true;
            }

            if (subscriberInfoList.size() == 0)
            {
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "checkSubscriberGet", "error", null, null, "SubscriberInfoList is empty", 1, null, "subscribe-repository");

                return true;
            }

            for(SubscriberInfo curSubscriberInfo: subscriberInfoList){
                if (!StringUtils.isSameNonEmpty(curSubscriberInfo.getAddress(), subscription.getAddress()))
                {
                    return true;
                }

                // при расхождении данных устройства обновляем подписчика без переподписки
                if (!StringUtils.isSameNonEmpty(curSubscriberInfo.getOsVersion(), subscription.getOsVersion()) ||
                        !StringUtils.isSameNonEmpty(curSubscriberInfo.getVendorInfo(), subscription.getVendorInfo()))
                {
                    // The update is asynchronous and its callback ignores the result, so a failed
                    // update never changes the decision. A null server URL makes updateSubscriber
                    // throw, which the catch turns into true.
                    updateSubscriber(null, new TreeMap<String, String>() {{
                        put("osVersion", subscription.getOsVersion());
                        put("vendorInfo", subscription.getVendorInfo());
                    }}, new ApiCallback(){

                        @Override
                        public void getResponse(ApiResponse response) {
                        }
                    });
                    // The loop stops after the first update, so records after it are never
                    // compared and at most one update is sent per check.
                    break;
                }
            }
        } catch (Exception exception){
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "checkSubscriberGet", "error", null, null, exception.toString(), 1, null, "subscribe-repository");
            return true;
        }

        return false;
    }

    /**
     * The stored address, not the address argument, selects the subscriber to update; the argument
     * and params go into UpdateSubscriberParams with it. A null server URL throws instead of using
     * the callback, and a missing stored address reports failure through the callback. Otherwise
     * the callback runs later on the main thread.
     */
    public void updateSubscriber(String address, TreeMap<String, String> params, ApiCallback callback){
        AtomicInteger subscriberUpdatesCount = new AtomicInteger();
        Map<String, String> headers = new HashMap<>();
        String closeAddress = PreferenceStore.getInstance(context).getString("address");
        // When headerManager is present, its map replaces the empty default.
        if(headerManager != null) headers = headerManager.getAdditionalHeaders("subscriber/update");

        if(serverData.getServerUrl() == null) {
            String msg = context.getString(R.string.error_server_url_empty);
            EventLogger.getInstance(context)
                    .logUpdateSubscriber(LogLevel.ERROR, "error", null, msg, 1, null, "subscribe-repository");
            throw new NullPointerException(context.getString(R.string.error_server_url_empty));
        }

        if(closeAddress == null) {
            String errorMessage = context.getString(R.string.error_address_empty);

            EventLogger.getInstance(context)
                    .logUpdateSubscriber(LogLevel.ERROR, "error", null, errorMessage, 1, null, "subscribe-repository");

            callback.getResponse(new ApiResponse(false, context.getString(R.string.error_address_empty)));
            return;
        }

        // The singleton is configured with the current serverData before its service is used for
        // the request.
        RetrofitClient.getInstance(context).configure(context, this.serverData);
        RetrofitClient retrofitClient = RetrofitClient.getInstance(context);
        UpdateSubscriberParams updateParams = new UpdateSubscriberParams(context, closeAddress, address, params);
        EventLogger.getInstance(context)
                .logEvent(LogLevel.TRACE, "updateSubscriber", "success", "start", null, null, 1, null, "retrofit-client");

        // The request is retried through FlowableRetryWithDelay(3, 5000). The 30-second timeout is
        // placed after retryWhen, so it limits the whole retried sequence, not each attempt.
        retrofitClient.service
                .updateSubscriber(updateParams, retrofitClient.buildHeaders(context, headers, RetrofitClient.RequestType.POST))
                .retryWhen(new FlowableRetryWithDelay(3, 5000))
                .timeout(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<StatusResponse>>(){
                    @Override
                    public void onSubscribe(Disposable d) { subscriberUpdatesCount.getAndIncrement(); }

                    // Only transport failures, exhausted retries or the timeout arrive here; HTTP
                    // error statuses come through onSuccess because the service returns a
                    // Response.
                    @Override
                    public void onError(Throwable e) {
                        callback.getResponse(new ApiResponse(false, e.getMessage()));
                        EventLogger.getInstance(context)
                                .logUpdateSubscriber(LogLevel.ERROR, "error", null, e.toString(), subscriberUpdatesCount.get(), null, "subscribe-repository");
                    }

                    @Override
                    public void onSuccess(Response<StatusResponse> subscriptionResponse) {
                        // Any status other than 200, or a 200 with no body, is treated as a
                        // failure.
                        if(subscriptionResponse.code() != 200 || subscriptionResponse.body() == null) {
                            handleErrorResponse(callback, subscriptionResponse);
                            return;
                        }
                        // The caller receives the response body serialized back to JSON.
                        callback.getResponse(new ApiResponse(true, gson.toJson(subscriptionResponse.body())));
                        subscriptionResponse.body().getResult();
                        EventLogger.getInstance(context)
                                .logUpdateSubscriber(LogLevel.INFO, "success",null, null, subscriberUpdatesCount.get(),null, "subscribe-repository");
                    }
                });
    }

    /**
     * The message is the error body text when there is one, otherwise Response.toString(). The
     * callback gets "code: message", for example "500: " followed by the body. If reading the body
     * throws an IOException, the callback falls back to toString(). Either way the failure is
     * logged as an update-subscriber error.
     */
    public void handleErrorResponse(ApiCallback callback, Response<?> subscriptionResponse) {
        try {
            String errorMessage = subscriptionResponse.toString();

            if (subscriptionResponse.errorBody() != null) {
                errorMessage = subscriptionResponse.errorBody().string();
            }

            callback.getResponse(new ApiResponse(false, subscriptionResponse.code() + ": " + errorMessage));
            EventLogger.getInstance(context)
                    .logUpdateSubscriber(LogLevel.ERROR, "error", null, errorMessage, 1, null, "subscribe-repository");

        } catch (IOException ioException) {
            callback.getResponse(new ApiResponse(false, subscriptionResponse.code() + ": " + subscriptionResponse.toString()));
            EventLogger.getInstance(context)
                    .logUpdateSubscriber(LogLevel.ERROR, "error", null, "error body is null", 1, null, "subscribe-repository");
        }
    }

    /**
     * Pairs where both values are null are skipped without comparison. Any other pair counts as
     * changed when StringUtils.isSameNonEmpty rejects the two values. The method returns at the
     * first changed pair and logs its name, so later pairs are not checked.
     */
    public boolean hasTokenChanged(ParamPair[] paramPairs){
        for (ParamPair param : paramPairs) {
            if ((param.newValue != null || param.oldValue != null) && !StringUtils.isSameNonEmpty(param.newValue, param.oldValue)) {
                EventLogger.getInstance(context).logSubscribe(LogLevel.TRACE, "success", param.name + " is change",  null, null, 1, null, "subscribe-repository");
                return true;
            }
        }
        return false;
    }
}
