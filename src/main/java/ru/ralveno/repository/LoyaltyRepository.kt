package ru.ralveno.repository

import io.reactivex.Single
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.loyalty.LoyaltyOperationGroup
import ru.ralveno.data.models.personalservices.EnterLoyalties
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent

/**
 * Every remote call is typed Single<*>, so the emitted type is not checked at compile time.
 */
interface LoyaltyRepository {
    fun getLoyaltyCards() : Single<*>

    /**
     * conversionType defaults to FOR_RUBLE here and in convertPoints.
     */
    fun getConversionInfo(loyaltyType: String, conversionType: LoyaltyConversionType = LoyaltyConversionType.FOR_RUBLE) : Single<*>

    fun getLoyaltyAgreement(authHeader: String, loyaltyType: String, agreeId: String?) : Single<EnterLoyalties>

    fun getLoyaltyPartnerInfo(loyaltyType: String, vtbQuery: String) : Single<*>

    fun getLoyaltyStatus(authHeader: String) : Single<*>

    fun getLoyaltyBalance(authHeader: String) : Single<*>

    fun getLoyaltyConditions(loyaltyType: String) : Single<Optional<String?>>

    fun activateLoyalty(otpHeader: String?, loyaltyType: String) : Single<*>

    fun convertPoints(otpHeader: String?, operationBonusSum: String, expectedSum: String, loyaltyNumber: String, conversionType: LoyaltyConversionType = LoyaltyConversionType.FOR_RUBLE) : Single<*>

    /**
     * Returns synchronously, unlike the other members.
     */
    fun getLoyaltyTimelineEvent(id: String) : LoyaltyTimelineEvent?

    /**
     * The date, search and group filters are optional and default to null.
     */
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

    fun cancelLoyalty(otpHeader: String?, agreeId: String, loyaltyType: String) : Single<*>

    fun refreshLoyaltyData(forced: Boolean, loyaltyKey: String, loyaltyType: String) : Single<*>
}
