/*
 * Implements the domain subscriptions repository by passing each call to the API service and
 * moving the network work onto RxJava's IO scheduler. The filtered load picks one of two
 * endpoints: with a filter it sends the filter fields with amounts scaled by 100, and without one
 * it asks for the plain subscription list.
 */
package ru.ralveno.subscriptions.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.subscriptions.data.models.AboutSubscriptionsModel
import ru.ralveno.subscriptions.data.models.SubscriptionHistory
import ru.ralveno.subscriptions.data.models.SubscriptionHistoryDetail
import ru.ralveno.subscriptions.data.models.SubscriptionMerchants
import ru.ralveno.subscriptions.data.network.api.SubscriptionsApiService
import ru.ralveno.subscriptions.domain.repository.EntertainmentSubscriptionRepository
import ru.ralveno.subscriptions.domain.repository.SubscriptionsFilter

class AppEntertainmentSubscriptionRepository(
  private val apiService: SubscriptionsApiService
) : EntertainmentSubscriptionRepository {

  /**
   * Like the other loaders, this one only sets subscribeOn, so results arrive on an IO thread
   * unless the caller adds observeOn.
   */
  override fun loadAllSubscriptions(): Single<AboutSubscriptionsModel> {
    return apiService.getAboutSubscriptions()
      .subscribeOn(Schedulers.io())
  }

  override fun loadActiveSubscriptions(): Single<SubscriptionMerchants> {
    return apiService.getFilters()
      .subscribeOn(Schedulers.io())
  }

  override fun loadSubscriptionsByMerchant(
    merchantId: String,
    amount: Double
  ): Single<SubscriptionHistoryDetail> {
    return apiService.getSubscription(merchantId, amount)
      .subscribeOn(Schedulers.io())
  }

  /**
   * A null filter means no filtering, not an empty result.
   */
  override fun loadFilteredSubscriptions(filter: SubscriptionsFilter?): Single<SubscriptionHistory> {
    // Amounts are sent to the server multiplied by 100
    val single = if (filter != null)
      apiService.getFilteredSubscriptions(
        merchantId = filter.merchantId,
        amountFrom = filter.amountFrom?.let { it.toLong() * 100 },
        amountTo = filter.amountTo?.let { it.toLong() * 100 },
        cardUid = filter.cardUid,
        dateFrom = filter.dateFrom,
        dateTo = filter.dateTo
      )
    else apiService.getSubscriptions()

    // subscribeOn applies to whichever Single the branch built.
    return single.subscribeOn(Schedulers.io())
  }

}
