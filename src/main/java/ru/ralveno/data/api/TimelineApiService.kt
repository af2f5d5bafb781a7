/*
 * Declares Retrofit calls for the timeline service. They load the event list, event details, a
 * detail report and spending info, search merchants and register a banner entry. Most filters
 * arrive as query maps built by the caller, so each map entry becomes one query parameter.
 */
package ru.ralveno.data.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.ralveno.data.models.TimelineEventDetailModel
import ru.ralveno.data.models.TimelineMerchantSearchResponse

interface TimelineApiService {

    @GET("timelineservice2/api/v2/timeline")
    fun fetchTimeline(@QueryMap queryMap: Map<String, String>): Single<JsonObject?>

    /**
     * The report is returned as a raw ResponseBody, so the caller must read and close the stream.
     */
    @GET("timelineservice2/api/timeline/detail/report")
    fun fetchDetailReport(@QueryMap queryMap: Map<String, String>): Single<ResponseBody>

    @GET("timelineservice2/api/merchants")
    fun searchMerchants(@Query("merchantNameRequest") merchantName: String): Single<TimelineMerchantSearchResponse>

    @GET("timelineservice2/api/timeline/detail/")
    fun fetchEventDetail(@QueryMap queryMap: Map<String, String>): Single<TimelineEventDetailModel>

    /**
     * The Completable reports only whether the POST succeeded, since no reply body is read.
     */
    @POST("timelineservice2/api/enterBanner")
    fun enterBanner(@Query("type") bannerType: String): Completable

    /**
     * The map value type allows null, but Retrofit rejects any null value in a query map when
     * building the request.
     */
    @GET("timelineservice2/api/pfmInfo")
    fun fetchPfmInfo(@QueryMap queryMap: Map<String, String?>): Single<JsonObject>
}
