/*
 * Retrofit interface for application listings, parcel tracking, print form URLs and hiding
 * applications. Completable methods report only success or failure and discard any response body.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack

interface ApplicationServices {

    /**
     * A null trackId is rejected as a path value, while a null online flag is just left off the
     * query.
     */
    @GET("posttrackingservice/api/tracking/history/{trackId}")
    fun getPackageTracking(
        @Path("trackId") trackId: String?,
        @Query("online") online: Boolean?
    ): Single<ShoppersPackageTrack>

    @GET("dashboardservice/v2/applications")
    fun getApplications(): Single<JsonObject>

    /**
     * All three values fill path segments, so none of them may be null.
     */
    @GET("pfService/url/{entityType}/{entityId}/{type}")
    fun getPfServiceUrl(
        @Path("entityType") entityType: String?,
        @Path("entityId") entityId: String?,
        @Path("type") type: String?
    ): Completable

    /**
     * The applicationId argument fills the {serviceId} segment.
     */
    @POST("cardorderservice/api/hideapplication/{serviceId}")
    fun hideApplication(
        @Path("serviceId") applicationId: String?
    ): Completable

    @GET("createSrService/application/{applicationId}")
    fun getApplicationInfo(@Path("applicationId") applicationId: String): Single<LoanApplicationInfoModel>
}
