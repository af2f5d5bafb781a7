/*
 * Declares RxJava Single loaders for subscriptions whose result type is left open. The filtered
 * load takes a nullable filter.
 */
package ru.ralveno.subscriptions.domain.repository

import io.reactivex.Single

interface EntertainmentSubscriptionRepository {

  fun loadAllSubscriptions(): Single<*>
  fun loadActiveSubscriptions(): Single<*>
  fun loadSubscriptionsByMerchant(merchantId: String, amount: Double): Single<*>
  fun loadFilteredSubscriptions(filter: SubscriptionsFilter?): Single<*>
}
