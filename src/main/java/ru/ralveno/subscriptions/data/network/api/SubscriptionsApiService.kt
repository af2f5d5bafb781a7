/*
 * Declares the Retrofit endpoints of the card subscription service. Each method returns an RxJava
 * Single that emits one parsed response or an error, and the repository below adds the IO
 * scheduler to each one.
 */
package ru.ralveno.subscriptions.data.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.ralveno.subscriptions.data.models.AboutSubscriptionsModel
import ru.ralveno.subscriptions.data.models.SubscriptionHistory
import ru.ralveno.subscriptions.data.models.SubscriptionHistoryDetail
import ru.ralveno.subscriptions.data.models.SubscriptionMerchants

interface SubscriptionsApiService {

  @GET("cardSubscriptionService/api/v1/aboutSubscriptions")
  fun getAboutSubscriptions(): Single<AboutSubscriptionsModel>

  @GET("cardSubscriptionService/api/v1/filters")
  fun getFilters(): Single<SubscriptionMerchants>

  @GET("cardSubscriptionService/api/v1/subscriptions")
  fun getSubscriptions(): Single<SubscriptionHistory>

  /**
   * Both query parameters are required, so every request to this endpoint carries a merchant and
   * an amount.
   */
  @GET("cardSubscriptionService/api/v1/subscription")
  fun getSubscription(
    @Query("merchantId") merchantId: String,
    @Query("amount") amount: Double
  ): Single<SubscriptionHistoryDetail>

  /**
   * Retrofit leaves out any query parameter whose value is null, so unset filter fields are not
   * sent at all.
   */
  @GET("cardSubscriptionService/api/v1/filteredSubscriptions")
  fun getFilteredSubscriptions(
    @Query("merchantId") merchantId: String?,
    @Query("amountFrom") amountFrom: Number?,
    @Query("amountTo") amountTo: Number?,
    @Query("cardUid") cardUid: String?,
    @Query("dateFrom") dateFrom: String?,
    @Query("dateTo") dateTo: String?
  ): Single<SubscriptionHistory>

}
