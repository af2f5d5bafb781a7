/*
 * Declares Retrofit calls for the shopper feature: fetching web-view links from the contract
 * service and a paged timeline from the timeline service.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.ralveno.data.models.shoppers.ShoppersWebViewLinks

/**
 * Интерфейс для работы с сервисом shopper
 */
interface ShopperApiService {
    @GET("contractservice/shopper")
    fun getShopperWebViewLinks(): Single<ShoppersWebViewLinks?>

    @GET("timelineservice/api/timeline/shopper")
    fun getShopperTimeline(
            @Query("count") count: Int,
            @Query("page") page: Int
    ): Single<JsonObject>
}
