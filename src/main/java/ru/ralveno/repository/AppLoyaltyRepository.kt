/*
 * Implements LoyaltyRepository on top of a network API service. Most calls are subscribed on the
 * IO scheduler. Several reads go to the cache first, with different lifetimes: prize draw data
 * lasts 30 minutes, timeline pages 3 minutes, and confirmation rule text one day. The rule text is
 * written as a side effect of getLoyaltyAgreement and read back by getLoyaltyConditions. Timeline
 * events are indexed by id so getLoyaltyTimelineEvent can return them synchronously once a page
 * has loaded. Per-product program info sits in a separate legacy cache keyed by product id.
 */
package ru.ralveno.repository

import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.Duration

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.models.loyalty.LoyaltyOperationGroup
import ru.ralveno.data.models.personalservices.EnterLoyalties
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimeline
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.data.network.PersonalServicesApiService
import ru.ralveno.utills.CacheLegacyPersonalServices

class AppLoyaltyRepository(
    private val cache: Cache,
    private val apiService: PersonalServicesApiService
) : LoyaltyRepository {

    /**
     * Only successful timeline network loads fill this map, and nothing here clears it. Entries
     * therefore build up across pages and types, and a later event with the same id replaces the
     * earlier one. Writes come from IO scheduler threads, hence the synchronized wrapper.
     */
    private val eventsById: MutableMap<String, LoyaltyTimelineEvent> =
        Collections.synchronizedMap(HashMap<String, LoyaltyTimelineEvent>())

    /**
     * Takes the first menu parameter with non-blank rule text. The key is the prefix plus the
     * lowercased code name, so code name ABC gives "confirmMultibonusRulesabc". When no text is
     * present, the old entry is removed so stale rules are not served.
     */
    private fun saveConfirmRules(loyalty: EnterLoyalty) {
        val ruleTextVtb = loyalty.loyaltyMainMenuParameters
            ?.find { !it?.textConfirmMultibonusRules.isNullOrBlank() }
            ?.textConfirmMultibonusRules

        val vtbCodeName = loyalty.loyaltyCode.name.lowercase(Locale.ROOT)
        val cacheKey = "confirmMultibonusRules" + vtbCodeName

        if (!ruleTextVtb.isNullOrBlank()) {
            cache.put(cacheKey, ruleTextVtb, Duration(1, TimeUnit.DAYS))
        } else {
            cache.remove(cacheKey)
        }
    }

    /**
     * A cache hit returns without any network call. A miss fetches the data, stores it for 30
     * minutes and emits it. Any error becomes an empty Optional instead of an error signal.
     */
    override fun getLoyaltyCards(): Single<Optional<PrizeDrawData>> {
        if (cache.contains("key_prize_draw_data")) {
            val result = cache.get("key_prize_draw_data") as PrizeDrawData
            return Single
                .just(Optional(result))
                .subscribeOn(Schedulers.io())
        }

        return apiService.getChanceBalance()
            .subscribeOn(Schedulers.io())
            .map { data ->
                cache.put(
                    "key_prize_draw_data",
                    data,
                    Duration(30, TimeUnit.MINUTES)
                )
                // The emitted value is the one read back from the cache right after the put, not
                // the response object itself.
                val result = cache.get("key_prize_draw_data") as PrizeDrawData
                Optional(result)
            }
            .onErrorReturn { optionalOfNull() }
    }

    override fun getConversionInfo(
        type: String,
        conversionType: LoyaltyConversionType
    ) = apiService.getConversion(type, conversionType.type).subscribeOn(Schedulers.io())

    override fun getLoyaltyAgreement(otpCode: String, loyaltyType: String, masterAccountId: String?): Single<EnterLoyalties> {
        return apiService.enterLoyalty(otpCode, loyaltyType, masterAccountId)
            .map { enterLoyalties ->
                val loyalty = enterLoyalties.loyalties.find { it.loyaltyCode.name.equals(loyaltyType, true) }
                loyalty?.let { saveConfirmRules(it) }
                enterLoyalties
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getLoyaltyPartnerInfo(type: String, code: String) =
        apiService.getApprovalUrl(type, code).subscribeOn(Schedulers.io())

    override fun getLoyaltyStatus(masterAccountId: String) =
        apiService.getPersonalServices(masterAccountId).subscribeOn(Schedulers.io())

    override fun getLoyaltyBalance(masterAccountId: String) =
        apiService.getLoyaltyList(masterAccountId).subscribeOn(Schedulers.io())

    override fun getLoyaltyConditions(loyaltyType: String): Single<Optional<String?>> {
        // Handle Rules
        val vtbCodeName = loyaltyType.lowercase(Locale.ROOT)
        // This must equal the key built in saveConfirmRules; both sides lowercase with
        // Locale.ROOT, so "ABC" here and code name ABC land on the same key.
        val cacheKey = "confirmMultibonusRules$vtbCodeName"

        val conditions = if (cache.contains(cacheKey)) {
            // fromCallable delays the cache read until subscription.
            Single
                .fromCallable {
                    val result = cache.get(cacheKey) as String
                    Optional<String?>(result)
                }
                .subscribeOn(Schedulers.io())
        } else {
            // On a miss, the agreement is requested with an empty OTP code and a null account id,
            // relying on its map step to fill the cache, which is then read. Any error in this
            // chain yields an empty Optional.
            getLoyaltyAgreement("", loyaltyType, null)
                .map {
                    val result = cache.get(cacheKey) as String
                    Optional<String?>(result)
                }
                .onErrorReturn { optionalOfNull() }
        }

        return conditions
    }

    override fun activateLoyalty(otpCode: String?, loyaltyType: String) =
        apiService.approveLoyalty(otpCode, loyaltyType).subscribeOn(Schedulers.io())

    override fun convertPoints(
        otpCode: String?,
        summOfPoint: String,
        equivalentSummOfPoint: String,
        masterAccountId: String,
        conversionType: LoyaltyConversionType
    ) = apiService.convertLoyalty(
        otpCode,
        conversionType.type,
        equivalentSummOfPoint,
        masterAccountId,
        summOfPoint
    ).subscribeOn(Schedulers.io())

    override fun getLoyaltyTimelineEvent(id: String): LoyaltyTimelineEvent? = eventsById[id]

    override fun getLoyaltyTimeline(
        forceReload: Boolean,
        type: String,
        page: Int,
        perPage: Int,
        fromDate: String?,
        toDate: String?,
        partner: String?,
        operationGroup: LoyaltyOperationGroup?,
    ): Single<LoyaltyTimeline> {
        // Ключ зависит от комбинации параметров
        val cacheKey = type + page + perPage + fromDate + toDate + partner + operationGroup.toString()

        // Removing the entry makes cache.get return nothing, so the elvis falls through to the
        // network request.
        if (forceReload) {
            cache.remove(cacheKey)
        }
        // A cached page is returned as is. Its events were already indexed when that page was
        // first loaded from the network.
        return cache
            .get(cacheKey)
            ?.let { Single.just(it as LoyaltyTimeline) }
            ?: apiService
                .getLoyaltyHistory(
                    type,
                    page,
                    perPage,
                    toDate,
                    fromDate,
                    partner,
                    operationGroup?.type
                )
                .subscribeOn(Schedulers.io())
                .doOnSuccess { data ->
                    cache.put(cacheKey, data, Duration(3, TimeUnit.MINUTES))
                    // Events are indexed only on a network load, so getLoyaltyTimelineEvent finds
                    // an id only after a page containing it has been fetched.
                    data.events?.forEach {
                        eventsById[it.id] = it
                    }
                }
    }

    override fun cancelLoyalty(otpCode: String?, masterAccountId: String, loyaltyType: String) =
        apiService.registerLoyaltyService(otpCode, masterAccountId, loyaltyType).subscribeOn(Schedulers.io())

    private val legacyCache = CacheLegacyPersonalServices()
    /**
     * The network is used when force is set or the legacy cache has no entry for productId.
     * Results for "dashboard" come from the client-level endpoint and are not written to
     * legacyCache here; other product ids are stored on success.
     */
    override fun refreshLoyaltyData(force: Boolean, productId: String, productType: String): Single<LoyaltyInfo> {
        val options = legacyCache.get(productId)
        return if (force || options == null) {
            if (productId == "dashboard") {
                apiService.getClientLoyaltyProgram(productType).subscribeOn(Schedulers.io())
            } else {
                apiService.getLoyaltyProgram(productId, productType).subscribeOn(Schedulers.io()).doOnSuccess {
                    legacyCache.put(productId, it)
                }
            }
        } else {
            // The cached value is wrapped without subscribeOn, so it is emitted on the subscribing
            // thread.
            Single.fromCallable { options }
        }
    }

    companion object
}
