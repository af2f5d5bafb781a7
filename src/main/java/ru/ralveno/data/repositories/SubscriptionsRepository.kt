/*
 * Contract for subscriptions. It loads lists with a force flag, single subscriptions, groups,
 * services and category lists, and it creates, updates and deletes subscriptions as Completables
 * that carry an OTP header. clearCache and clearSubscriptions drop stored data.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription

import java.util.HashMap

interface SubscriptionsRepository {
    fun loadSubscriptions(force: Boolean): Single<List<Subscription>>
    fun getSubscription(subscriptionId: String): Single<*>
    /**
     * createSubscription requires a non-null otpHeader, while updateSubscription and
     * deleteSubscription accept null.
     */
    fun createSubscription(otpHeader: String, hashMap: HashMap<String, String>): Completable
    fun updateSubscription(otpHeader: String?, subscriptionId: String, hashMap: HashMap<String, String>): Completable
    fun deleteSubscription(otpHeader: String?, subscriptionId: String): Completable
    fun getSubscriptionGroup(category: String): Single<*>

    fun getAllSubscriptions(): Single<*>

    fun getSubscriptionService(subscriptionServiceId: String): Single<*>

    fun getSubscriptionsByCategory(category: String, force: Boolean): Single<*>

    fun clearCache()
    fun clearSubscriptions()
}
