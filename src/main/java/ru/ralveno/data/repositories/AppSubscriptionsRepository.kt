/*
 * Serves subscription data to callers through RxJava. Single subscriptions, services, groups and
 * category lists come from the templates repository, while create, update, delete, invoices and
 * the full list go to the payments API. Category lists and the full list are kept in the inherited
 * cache for one day under keys built from the subscriptions prefix, and a forced load skips that
 * cache. Each create, update or delete that completes calls clearSubscriptions, so the next load
 * after a change fetches again instead of returning the old list.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.postbankdbo.model.subscriptions.ServiceConfig
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.esia.api.PaymentsApiService
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class AppSubscriptionsRepository(
    context: Context,
    private val paymentsApiService: PaymentsApiService,
    private val templatesRepository: TemplatesRepository
) : AppBaseRepository(context), SubscriptionsRepository {

    /**
     * The request runs on the io scheduler and completion is delivered on the main thread. The
     * cache is cleared only on completion, so a failed create leaves cached lists untouched.
     */
    override fun createSubscription(otp: String, hashMap: HashMap<String, String>): Completable {
        return paymentsApiService.createSubscription(otp, hashMap)
            .doOnComplete { clearSubscriptions() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSubscriptionsByCategory(category: String, force: Boolean): Single<List<Subscription>> {
        // The key is the prefix plus the category, e.g. category "utilities" gives
        // "subscriptions_utilities", so it shares the prefix that clearSubscriptions removes by.
        val key = "$KEY_SUBSCRIPTIONS_VALUE_PREFIX$category"
        // Cached value is used unless a reload is forced
        return if (cache.get(key) != null && !force) {
            Single.just(cache.get(key) as List<Subscription>)
        } else {
            // The fetched list is stored for one day and then emitted unchanged. This method sets
            // no scheduler, so the caller decides where the request runs.
            templatesRepository.getTemplatesByCategory(category).flatMap { result ->
                cache.put(
                    key,
                    result,
                    Duration(1, TimeUnit.DAYS)
                )
                Single.just(result)
            }
        }
    }

    /**
     * Same scheduling and cache clearing as createSubscription; otp may be null and is passed to
     * the API as is.
     */
    override fun updateSubscription(
        otp: String?,
        subscriptionId: String,
        hashMap: HashMap<String, String>
    ): Completable {
        return paymentsApiService.updateSubscription(otp, subscriptionId, hashMap)
            .doOnComplete { clearSubscriptions() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delegates to the templates repository with no caching or scheduler change, as do
     * getSubscription and getSubscriptionService.
     */
    override fun getSubscriptionGroup(category: String) =
        templatesRepository.getSubscriptionTemplates(category)

    override fun deleteSubscription(otp: String?, subscriptionId: String): Completable {
        return paymentsApiService.deleteSubscription(otp, subscriptionId)
            .doOnComplete { clearSubscriptions() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSubscription(subscriptionId: String): Single<ServiceConfig> {
        return templatesRepository.getSubscriptionTemplate(subscriptionId)
    }

    /**
     * The full list of all subscriptions is the API's invoices call and is not cached here.
     */
    override fun getAllSubscriptions() = paymentsApiService.getInvoices()

    override fun getSubscriptionService(subscriptionServiceId: String): Single<ServiceConfig> {
        return templatesRepository.getServiceTemplates(subscriptionServiceId)
    }

    override fun loadSubscriptions(force: Boolean): Single<List<Subscription>> {
        // This entry's key is the bare prefix. Only subscribeOn io is applied and no observeOn, so
        // the thread results are delivered on is left to the caller.
        val single: Single<List<Subscription>> = if (cache.get(KEY_SUBSCRIPTIONS_VALUE) != null && !force) {
            Single.just(cache.get(KEY_SUBSCRIPTIONS_VALUE) as List<Subscription>)
        } else {
            paymentsApiService.getSubscriptions().flatMap { result ->
                cache.put(
                    KEY_SUBSCRIPTIONS_VALUE,
                    result,
                    Duration(1, TimeUnit.DAYS)
                )
                Single.just(result)
            }
        }
        return single.subscribeOn(Schedulers.io())
    }

    // Removes every cached entry whose key starts with the subscriptions prefix
    override fun clearSubscriptions() {
        cache.keys(KEY_SUBSCRIPTIONS_VALUE)
            .forEach(cache::remove)
    }

    companion object {
        const val KEY_SUBSCRIPTIONS_VALUE_PREFIX = "subscriptions_"
        /**
         * Equal to the prefix, so the full-list key also falls under the prefix that
         * clearSubscriptions removes.
         */
        const val KEY_SUBSCRIPTIONS_VALUE = KEY_SUBSCRIPTIONS_VALUE_PREFIX
    }
}
