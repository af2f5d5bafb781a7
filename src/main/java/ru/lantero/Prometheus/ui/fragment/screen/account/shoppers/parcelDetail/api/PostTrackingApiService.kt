/*
 * Retrofit endpoint definitions for the post tracking service, with all paths relative to the
 * configured base URL. Subscribing uses PUT with the track id and a name as path segments.
 * Unsubscribing uses DELETE on the track id, history is a GET, and photos are sent as a multipart
 * POST.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import ru.ralveno.data.models.shoppers.MyParcelRaw

interface PostTrackingApiService {

    @PUT("posttrackingservice/api/tracking/{trackId}/{name}")
    fun subscribeTracking(@Path("trackId") trackId: String?, @Path("name") name: String?): Completable

    @DELETE("posttrackingservice/api/tracking/{trackId}")
    fun unsubscribeTracking(@Path("trackId") trackId: String?): Completable

    @GET("posttrackingservice/api/tracking/history/grouped")
    fun getGroupedHistory(): Single<MyParcelRaw>

    @Multipart
    @POST("posttrackingservice/api/tracking/photo/{trackId}")
    fun uploadTrackPhoto(@Path("trackId") trackId: String?,
                         @Part imageContent: MultipartBody.Part?): Single<String>
}
