/*
 * Declares the loyalty operations: card, balance, status and condition lookups, conversion rates,
 * and actions that take an otpHeader to activate, cancel or convert points. Actions that change
 * state return a raw ResponseBody, leaving parsing to callers. getLoyaltyTimelineEvent alone is
 * not reactive.
 */
package ru.ralveno.repository

import io.reactivex.Single
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.loyalty.LoyaltyOperationGroup
import ru.ralveno.data.models.personalservices.EnterLoyalties
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.personalservices.PersonalServices
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.UrlModel
import okhttp3.ResponseBody
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent

/**
 * Remote calls carry the type the API service answers with; getLoyaltyTimeline stays Single<*>.
 */
interface LoyaltyRepository {
    /**
     * Result is wrapped in Optional, as is getLoyaltyConditions; the other typed reads are not.
     */
    fun getLoyaltyCards() : Single<Optional<PrizeDrawData>>

    /**
     * conversionType defaults to FOR_RUBLE, the same default as convertPoints, so omitting it in
     * both keeps the rate lookup and the conversion on one type.
     */
    fun getConversionInfo(loyaltyType: String, conversionType: LoyaltyConversionType = LoyaltyConversionType.FOR_RUBLE) : Single<ConversionInfo>

    /**
     * authHeader is required while agreeId may be null.
     */
    fun getLoyaltyAgreement(authHeader: String, loyaltyType: String, agreeId: String?) : Single<EnterLoyalties>

    fun getLoyaltyPartnerInfo(loyaltyType: String, vtbQuery: String) : Single<UrlModel>

    fun getLoyaltyStatus(authHeader: String) : Single<PersonalServices>

    fun getLoyaltyBalance(authHeader: String) : Single<LoyaltyList>

    /**
     * The Optional holds a String that may itself be null.
     */
    fun getLoyaltyConditions(loyaltyType: String) : Single<Optional<String?>>

    /**
     * otpHeader may be null; the raw ResponseBody is returned without parsing.
     */
    fun activateLoyalty(otpHeader: String?, loyaltyType: String) : Single<ResponseBody>

    fun convertPoints(otpHeader: String?, operationBonusSum: String, expectedSum: String, loyaltyNumber: String, conversionType: LoyaltyConversionType = LoyaltyConversionType.FOR_RUBLE) : Single<ResponseBody>

    /**
     * Returns the event directly, or null, so it runs on the caller's thread rather than through a
     * Single.
     */
    fun getLoyaltyTimelineEvent(id: String) : LoyaltyTimelineEvent?

    fun getLoyaltyTimeline(
        forced: Boolean,
        loyaltyType: String,
        page: Int,
        pageCount: Int,
        dateFrom: String? = null,
        dateTo: String? = null,
        searchQuery: String? = null,
        operationGroup: LoyaltyOperationGroup? = null
    ) : Single<*>

    fun cancelLoyalty(otpHeader: String?, agreeId: String, loyaltyType: String) : Single<ResponseBody>

    /**
     * Takes both loyaltyKey and loyaltyType; the forced flag appears here and in
     * getLoyaltyTimeline only.
     */
    fun refreshLoyaltyData(forced: Boolean, loyaltyKey: String, loyaltyType: String) : Single<LoyaltyInfo>
}
