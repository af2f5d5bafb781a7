/*
 * Declares the HTTP endpoints of the push service as a Retrofit interface, which Retrofit turns
 * into working client calls. Each method sends request parameters as a JSON body or as query
 * values, plus per-call headers from the caller's map, next to the fixed headers in its
 * annotation. Methods returning Call do nothing until the caller executes or enqueues them.
 * Methods returning Single run when subscribed. When wrapped in Response, they hand back any HTTP
 * status instead of failing on non-2xx. Several endpoints come in pairs that differ only in return
 * type or in extra query parameters.
 */
package ru.elletra.push.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import ru.elletra.push.sdk.api.requestParams.SubscribeParams;
import ru.elletra.push.sdk.api.requestParams.UnsubscribeParams;
import ru.elletra.push.sdk.api.requestParams.UpdateStatusParams;
import ru.elletra.push.sdk.api.requestParams.UpdateSubscriberParams;
import ru.elletra.push.sdk.api.response.ContentResponse;
import ru.elletra.push.sdk.api.response.HistoryResponse;
import ru.elletra.push.sdk.api.response.SendLogsResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.api.response.SubscriberInfo;

public interface PushApi {

    @Headers("Content-type: application/json; version=2; charset=utf-8;")
    @POST("subscribe")
    Call<StatusResponse> subscribe(@Body SubscribeParams subscribeParams, @HeaderMap Map<String,String> headers);

    /**
     * Shares the "notifications" PUT with the next three methods; its static header also carries
     * an sdk-version entry.
     */
    @Headers("Content-type: application/json; version=2; sdk-version=1.6.1.15.A; charset=utf-8;")
    @PUT("notifications")
    Single<Response<StatusResponse>> updateStatus(@Body UpdateStatusParams updateStatusParams, @HeaderMap Map<String,String> headers);

    /**
     * Same request as updateStatus, but every entry of the query map is appended to the URL as a
     * query parameter.
     */
    @Headers("Content-type: application/json; version=2; sdk-version=1.6.1.15.A; charset=utf-8;")
    @PUT("notifications")
    Single<Response<StatusResponse>> updateStatusWithQuery(@Body UpdateStatusParams updateStatusParams, @QueryMap Map<String,String> query, @HeaderMap Map<String,String> headers);

    /**
     * Blocking or callback-based counterpart of updateStatus for code paths that cannot subscribe
     * to a Single.
     */
    @Headers("Content-type: application/json; version=2; sdk-version=1.6.1.15.A; charset=utf-8;")
    @PUT("notifications")
    Call<StatusResponse> updateStatusCall(@Body UpdateStatusParams updateStatusParams, @HeaderMap Map<String,String> headers);

    @Headers("Content-type: application/json; version=2; sdk-version=1.6.1.15.A; charset=utf-8;")
    @PUT("notifications")
    Call<StatusResponse> updateStatusCallWithQuery(@Body UpdateStatusParams updateStatusParams, @QueryMap Map<String,String> query, @HeaderMap Map<String,String> headers);

    /**
     * Retrofit's DELETE annotation rejects a request body, so the generic HTTP annotation with
     * hasBody set is what lets the unsubscribe parameters travel as JSON.
     */
    @HTTP(method = "DELETE", path = "unsubscribe", hasBody = true)
    @Headers("Content-type: application/json; version=2; charset=utf-8;")
    Single<Response<StatusResponse>> unsubscribe(@Body UnsubscribeParams params, @HeaderMap Map<String,String> headers);

    @Headers("Content-type: application/json; version=2; charset=utf-8;")
    @POST("subscriber/update")
    Single<Response<StatusResponse>> updateSubscriber(@Body UpdateSubscriberParams updateSubscriberParams, @HeaderMap Map<String,String> headers);

    /**
     * Returns the raw JSON tree, for callers that parse the content themselves rather than through
     * ContentResponse.
     */
    @GET("content/download")
    Call<JsonElement> downloadContentJson(@Query("address") @NonNull String address, @Query("messageId") @NonNull String messageId, @Query("signature") @NonNull String signature, @HeaderMap Map<String,String> headers);

    @GET("content/download")
    Call<ContentResponse> downloadContent(@Query("address") @NonNull String address, @Query("messageId") @NonNull String messageId, @Query("signature") @NonNull String signature, @HeaderMap Map<String,String> headers);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null requestAddress sends no
     * requestAddress at all.
     */
    @GET("subscriber/get")
    Call<List<SubscriberInfo>> getSubscribers(@Query("address") @NonNull String address, @Query("requestAddress") @Nullable String requestAddress, @Query("signature") @NonNull String signature, @HeaderMap Map<String,String> headers);

    @GET("subscriber/get")
    Single<Response<JsonElement>> getSubscriberResponse(@Query("address") @NonNull String address, @Query("requestAddress") @Nullable String requestAddress, @Query("signature") @NonNull String signature, @HeaderMap Map<String,String> headers);

    /**
     * Parameters marked encoded are placed in the URL as given, so callers must pre-encode them,
     * while signature is still encoded by Retrofit. Without a Response wrapper, a non-2xx status
     * makes the Single fail.
     */
    @GET("push/messages/history/get")
    Single<HistoryResponse> getHistory(
            @Query("address") @NonNull String address,
            @Query("requestAddress") @Nullable String requestAddress,
            @Query(value="minId", encoded=true) @Nullable String minId,
            @Query(value="maxId", encoded=true) @Nullable String maxId,
            @Query(value="minDate", encoded=true) @Nullable String minDate,
            @Query(value="maxDate", encoded=true) @Nullable String maxDate,
            @Query(value="count", encoded=true) @Nullable String count,
            @Query(value="signature") @NonNull String signature,
            @HeaderMap Map<String,String> headers
    );

    /**
     * The Url argument replaces the usual base-relative path. A null file part is skipped, so the
     * multipart body then carries only the text parts.
     */
    @Multipart
    @POST
    Call<SendLogsResponse> uploadFile(@Url String url, @Part ("client") @NonNull RequestBody client, @Part("device") @NonNull RequestBody device, @Part("filename") @Nullable RequestBody filename, @HeaderMap Map<String, String> headers, @Part @Nullable MultipartBody.Part part);

}
