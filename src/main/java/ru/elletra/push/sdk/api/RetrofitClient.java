/*
 * Wraps a Retrofit service over an OkHttp client to send push-server requests: message history,
 * delivery or read status, subscriber lookup, content download and log upload. The constructor
 * builds the HTTP client with body logging behind a preference flag, 30-second timeouts and a
 * custom TLS socket factory. configure must then create the PushApi service and the Basic
 * credential before any request method runs. Each request passes the caller's headers through
 * buildHeaders, which drops reserved names and adds authorization, notification state and a header
 * chosen by RequestType. Signed calls hash a route name plus concatenated identifiers with
 * RequestSigner, and history runs asynchronously, starts storing parsed messages locally, then
 * completes its Single.
 */
package ru.elletra.push.sdk.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.push.HistorySaver;
import app.push.MessageFactory;
import app.signing.RequestSigner;
import app.url.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.elletra.push.sdk.api.requestParams.UpdateStatusParams;
import ru.elletra.push.sdk.api.response.HistoryResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.api.socket.TLSSocketFactory;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.content.HistoryMessage;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;

public class RetrofitClient {
    /**
     * Lazily created by getInstance with the first Context passed in; later calls return it and
     * ignore their context argument.
     */
    public static volatile RetrofitClient instance;
    public final OkHttpClient httpClient;
    public final Retrofit.Builder retrofitBuilder;
    public final GsonConverterFactory gsonConverterFactory;
    /**
     * Passed as the first argument of uploadFile in uploadLogFile, separately from that method's
     * own token parameter.
     */
    public String token;
    /**
     * Basic credential built by configure and written as the Authorization header by buildHeaders;
     * it keeps its previous value, initially null, when configure gets no login or password.
     */
    public String authorization;
    /**
     * Null until configure succeeds, so every request method depends on configure having run
     * first.
     */
    public PushApi service;
    public String logServerUrl;

    /**
     * Decides the extra header buildHeaders adds: GET adds Push-Api-Version, NOTIFICATION a JSON
     * content type carrying an SDK version, and POST, PUT and DELETE share the plain JSON content
     * type.
     */
    public enum RequestType {
        GET,
        NOTIFICATION,
        POST,
        PUT,
        DELETE
    }

    public static RetrofitClient getInstance(final Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    /**
     * Signs and sends the history request, converts the returned entries to Message objects, hands
     * them to the local cache, and reports the response or any error through the emitter.
     */
    private void requestHistory(UrlBuilder unionUrlBuilder, String subscriberId, String appId, Context context, Map<String, String> requestHeadersMap, SingleEmitter<HistoryResponse> emitter) {
        if(unionUrlBuilder != null) {
            try {
                String url;
                // The signed string is a plain concatenation: appId "A", subscriberId "S" and a
                // built URL "B" give "ASB"; with no subscriber it is "AB".
                if (subscriberId == null) {
                    url = String.format("%s%s", appId, unionUrlBuilder.build());
                } else {
                    url = String.format("%s%s%s", appId, subscriberId, unionUrlBuilder.build());
                }

                final RequestSigner requestSigner = RequestSigner.getInstance(context, appId);
                // The signer is keyed by appId, and the route name must match the endpoint for the
                // server to accept the signature.
                final String signature = requestSigner.sign(context, "push/messages/history/get", url);

                EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "getHistory", "success", "start", null, null, 1, null, "retrofit-client");
                // The URL builder's parts go as separate arguments, while the concatenated string
                // exists only as signature input; both the request and its callbacks run on the io
                // scheduler.
                service.getHistory(appId, subscriberId, unionUrlBuilder.prefix, unionUrlBuilder.host, unionUrlBuilder.port, unionUrlBuilder.path, unionUrlBuilder.suffix, signature, buildHeaders(context, requestHeadersMap, RequestType.GET))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleObserver<HistoryResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(HistoryResponse historyResponse) {
                                int state = MessageFactory.state;
                                ArrayList<Message> messages = new ArrayList<>();
                                // Two parsers cover the server's two timestamp shapes: the ISO
                                // form with a literal T separator is tried first, then the
                                // space-separated form.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                DateFormat fallbackDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                for (HistoryMessage historyMessage : historyResponse.getMessages()) {
                                    // Entries without a messageId are skipped and never reach the
                                    // cache.
                                    if (historyMessage.messageId != null) {
                                        try {
                                            Date sentDate;
                                            try {
                                                sentDate = dateFormat.parse(historyMessage.sentDate);
                                            } catch (ParseException parseException) {
                                                // If the fallback also fails, the ParseException
                                                // reaches the outer catch, so only this entry is
                                                // logged and dropped while the loop continues with
                                                // the rest.
                                                sentDate = fallbackDateFormat.parse(historyMessage.sentDate);
                                            }
                                            String content = historyMessage.content;
                                            // customData is serialized back to JSON text, and the
                                            // final flag is true only when content is non-null and
                                            // non-empty.
                                            Message message = new Message(historyMessage.messageId, historyMessage.title, null,
                                                    historyMessage.message, historyMessage.content,
                                                    historyMessage.customData != null ? new Gson().toJson(historyMessage.customData) : null, sentDate,
                                                    1, content != null && !content.isEmpty());
                                            message.setType(Message.TYPE_PUSH);
                                            messages.add(message);
                                        } catch (Exception exception) {
                                            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getHistory", "error", null, null, exception.toString(), 1, null, "message-repository");
                                        }
                                    }
                                }
                                // Insertion runs asynchronously and HistorySaver receives the
                                // whole response plus the primary date format to handle the
                                // result.
                                LocalCache.getInstance(context).messageDao().insertAll(messages)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new HistorySaver(historyResponse, dateFormat, context));
                                historyResponse.getMoreMessagesForSent();
                                // Completion does not wait for the cache insert started above, so
                                // subscribers can see the response before messages are stored.
                                emitter.onSuccess(historyResponse);
                            }

                            @Override
                            public void onError(Throwable error) {
                                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getHistory", "error", null, null, error.toString(), 1, null, "retrofit-client");
                                // Network or HTTP failures are logged and forwarded unchanged to
                                // the history subscriber.
                                emitter.onError(error);
                            }
                        });
            } catch (Exception error) {
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getHistory", "error", null, null, error.toString(), 1, null, "retrofit-client");
                emitter.onError(error);
            }
        }
    }

    /**
     * Returns an unexecuted status request; readed 1 sends "Delivered", 2 sends "Read", and zero
     * or below returns a failed Single without contacting the server.
     */
    public Single<Response<StatusResponse>> updateStatusAsync(final Context context, final String appId, String contentId, int readed, String mId, Map<String, String> headersMap, Map<String, String> query) {
        if(readed > 0) {
            String status = null;
            if(readed == 1)
                status = "Delivered";
            if(readed == 2)
                status = "Read";

            final UpdateStatusParams updateStatusParams = new UpdateStatusParams(context, appId, contentId, status, mId);

            EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "updateSubscriber", "success", "start", null, null, 1, null, "retrofit-client");
            // A null query selects the endpoint variant without query parameters; a non-null map,
            // even empty, selects the variant that sends them.
            if(query == null) {
                return this.service.updateStatus(updateStatusParams, buildHeaders(context, headersMap, RequestType.NOTIFICATION));
            } else {
                return this.service.updateStatusWithQuery(updateStatusParams, query, buildHeaders(context, headersMap, RequestType.NOTIFICATION));
            }
        } else {
            return Single.error(new Throwable("Status is null"));
        }
    }

    /**
     * Nothing runs until subscription, because Single.create defers requestHistory; formerSdk is
     * used as the appId in signing and in the request.
     */
    public Single<HistoryResponse> getHistory(Context context, String formerSdk, String subscriberId, UrlBuilder unionUrlBuilder, Map<String, String> requestHeadersMap) {
        return Single.create(emitter -> requestHistory(unionUrlBuilder, subscriberId, formerSdk, context, requestHeadersMap, emitter));
    }

    /**
     * Produces a new map instead of changing the caller's; headers must be non-null since its
     * keySet is read directly.
     */
    public final Map<String, String> buildHeaders(final Context context, final Map<String, String> headers, final RequestType requestType) {
        final Map<String, String> resultHeaders = new HashMap<>();

        // Reserved names are matched ignoring case, so a caller's "AUTHORIZATION" or
        // "Content-Type" is dropped and replaced by the values set below.
        for(final String headerKey: headers.keySet()) {
            // skip system headers
            if(!(headerKey.equalsIgnoreCase("authorization") || headerKey.equalsIgnoreCase("content-type") || headerKey.equalsIgnoreCase("push-enabled")))
                resultHeaders.put(headerKey, headers.get(headerKey));
        }

        resultHeaders.put("Authorization", authorization);

        // push-enabled is true only when notifications are allowed for the app and, on Android O
        // and later, the channel with id "1" is not set to IMPORTANCE_NONE; a missing channel
        // leaves it true.
        boolean isNotificationEnabled = false;
        final NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if(notificationManagerCompat.areNotificationsEnabled()) {
            isNotificationEnabled = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Without a NotificationManager the channel cannot be checked, so the header
                // reports false.
                if(notificationManager == null)
                    isNotificationEnabled = false;
                else {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel("1");
                    if(notificationChannel != null) {
                        if(notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                            isNotificationEnabled = false;
                    }
                }
            }
        }
        resultHeaders.put("push-enabled", String.valueOf(isNotificationEnabled));

        // Example: input {"authorization":"x","X-Id":"5"} with GET yields X-Id, Authorization,
        // push-enabled and Push-Api-Version "2"; only GET omits a Content-type entry.
        switch (requestType) {
            case GET:
                resultHeaders.put("Push-Api-Version", "2");
                break;
            case NOTIFICATION:
                resultHeaders.put("Content-type", "application/json; version=2; sdk-version=1.6.1.15.A; charset=utf-8;");
                break;
            default:
                resultHeaders.put("Content-type", "application/json; version=2; charset=utf-8;");
        }

        return resultHeaders;
    }

    /**
     * Blocks on execute, so callers must run it off the main thread; the signer is keyed by
     * subscriberId and signs subscriberId followed by contentId.
     */
    public Response downloadContent(final Context context, String subscriberId, String contentId, Map<String, String> headersMap) throws IOException {
        final RequestSigner requestSigner = RequestSigner.getInstance(context, subscriberId);
        final String signature = requestSigner.sign(context, "content/download", String.format("%s%s", subscriberId, contentId));

        EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "downloadContent", "success", "start", null, null, 1, null, "retrofit-client");
        return service.downloadContent(subscriberId, contentId, signature, buildHeaders(context, headersMap, RequestType.GET)).execute();
    }

    /**
     * Sends a multipart upload synchronously: the token parameter and seance become text parts,
     * and the file part and its type part are added only when both fileType and file are given.
     */
    public Response uploadLogFile(String token, String seance, String fileType, Map<String, String> headersMap, File file)
            throws IOException {
        // add another part within the multipart request
        RequestBody seanceBody =
                RequestBody.create(MediaType.parse("text/plain"), token);

        RequestBody seanceClient =
                RequestBody.create(MediaType.parse("text/plain"), seance);
        // A null header map is replaced by an empty one; these headers bypass buildHeaders, so no
        // Authorization or push-enabled entry is added here.
        if(headersMap == null)
            headersMap = new HashMap<>();

        RequestBody filenameBody = null;
        // create RequestBody instance from file
        MultipartBody.Part body = null;
        PushApi service = null;

        // Without a file or file type, both body and filenameBody stay null and the request
        // carries only the two text parts.
        if (fileType != null && file != null) {
            filenameBody = RequestBody.create(MediaType.parse("text/plain"), fileType);

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/octet-stream"),
                            file);

            body =
                    MultipartBody.Part.createFormData("logfile", file.getName(), requestFile);

            service = this.service;
        } else{
            service = this.service;
        }

        return service.uploadFile(this.token, seanceBody, seanceClient, filenameBody, headersMap, body).execute();
    }

    /**
     * Builds the PushApi service from the server data and, when both login and password are
     * present, the Basic credential; errors are logged and swallowed, so service can stay null.
     */
    public void configure(final Context context, IServerData data){
        try {
            if(data.getServerUrl() == null)
                throw new IllegalArgumentException("baseUrl is NULL");
            // All whitespace anywhere in the server URL is removed, not only at its ends, before
            // Retrofit validates it as the base URL.
            Retrofit retrofit = this.retrofitBuilder
                    .baseUrl(data.getServerUrl().replaceAll("\\s+",""))
                    .addConverterFactory(this.gsonConverterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(this.httpClient)
                    .build();
            this.service = retrofit.create(PushApi.class);

            // Missing login or password still leaves a usable service, but authorization keeps
            // whatever value it had.
            if(data.getServerLogin() == null || data.getServerPassword() == null)
                return;

            this.authorization = Credentials.basic(data.getServerLogin(), data.getServerPassword());

        } catch (Exception error) {
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "RetrofitClient", "error", null, null, error.toString(), 1, null, "retrofit-client");
        }
    }

    /**
     * Synchronous counterpart of updateStatusAsync with the same read mapping, returning null
     * instead of an error when read is zero or less.
     */
    public Response updateStatus(Context context, String formerSdk, String contentId, int read, String mid, Map<String, String> headerMap, Map<String, String> query)
            throws IOException {
        if(read > 0) {
            String status = null;
            if(read == 1)
                status = "Delivered";
            if(read == 2)
                status = "Read";

            final UpdateStatusParams updateStatusParams = new UpdateStatusParams(context, formerSdk, contentId, status, mid);

            EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "updateSubscriber", "success", "start", null, null, 1, null, "retrofit-client");

            Call<StatusResponse> handler = null;
            if(query == null) {
                handler = this.service.updateStatusCall(updateStatusParams, buildHeaders(context, headerMap, RequestType.NOTIFICATION));
            } else {
                handler = this.service.updateStatusCallWithQuery(updateStatusParams, query, buildHeaders(context, headerMap, RequestType.NOTIFICATION));
            }
            return handler.execute();
        } else {
            return null;
        }
    }

    /**
     * Blocks on execute; the signature covers only the subscriberId, and the second request
     * argument is always null here.
     */
    public Response getSubscriber(Context context, String subscriberId, String headersStr, Map<String, String> headersMap) throws IOException {
        final RequestSigner requestSigner = RequestSigner.getInstance(context, subscriberId);
        final String signature = requestSigner.sign(context, "subscriber/get", String.format("%s", subscriberId));

        EventLogger.getInstance(context).logEvent(LogLevel.TRACE, "getSubscriber", "success", "start", null, null, 1, null, "retrofit-client");
        return this.service.getSubscribers(subscriberId, null, signature, buildHeaders(context, headersMap, RequestType.GET)).execute();
    }

    /**
     * Builds the single OkHttp client used by every Retrofit service this class creates; the
     * Retrofit builder itself is only completed later in configure.
     */
    public RetrofitClient(Context context) {
        final HttpLoggingInterceptor testInterceptor = new HttpLoggingInterceptor();
        // Body-level HTTP logging is enabled only when the "loggingInterceptor" preference flag is
        // set; otherwise the interceptor logs nothing.
        final HttpLoggingInterceptor.Level loggingLevel = PreferenceStore.getInstance(context).isFlagSet("loggingInterceptor")?
                HttpLoggingInterceptor.Level.BODY:
                HttpLoggingInterceptor.Level.NONE;
        testInterceptor.setLevel(loggingLevel);

        // Connect, read and whole-call timeouts are each 30 seconds, and failed connections are
        // retried by OkHttp.
        final OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(testInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .callTimeout(30, TimeUnit.SECONDS);

        // serializeNulls makes request bodies include null fields as JSON null instead of omitting
        // them.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        this.gsonConverterFactory = GsonConverterFactory.create(gson);

        try {
            // A null trust manager is only logged here before being handed to OkHttp together with
            // the factory.
            final TLSSocketFactory tlsSocketFactory = new TLSSocketFactory(context);
            if(tlsSocketFactory.getTrustManager() == null)
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "RetrofitClient", "error", null, null, "trustManager is NULL", 1, null, "retrofit-client");

            okHttpClient.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager()).build();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException error) {
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "RetrofitClient", "error", null, null, error.toString(), 1, null, "retrofit-client");
        }
        this.httpClient = okHttpClient.build();
        this.retrofitBuilder = new Retrofit.Builder();
    }
}
