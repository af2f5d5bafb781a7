/*
 * Declares Retrofit calls for parcel tracking: registering a track number by POST and reading its
 * history by GET.
 */
package ru.ralveno.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack

/**
 * Интерфейс для работы с трекингом посылок
 */
interface ShopperPackageApi {
    /**
     * The online flag is always sent as a query parameter, true or false.
     */
    @GET("posttrackingservice/api/tracking/history/{trackId}")
    fun getPackageHistory(
            @Path("trackId") trackId: String?,
            @Query("online") isOnline: Boolean
    ): Single<ShoppersPackageTrack?>

    @POST("posttrackingservice/api/tracking/{trackId}")
    fun trackPackage(@Path("trackId") trackId: String?): Single<ShoppersPackageTrack?>
}
