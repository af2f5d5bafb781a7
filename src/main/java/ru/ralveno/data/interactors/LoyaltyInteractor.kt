package ru.ralveno.data.interactors

import io.reactivex.Single
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.timeline.Filter

/**
 * Results are untyped Single<*>, so callers must cast them to the expected type.
 */
interface LoyaltyInteractor {
    fun loadLoyaltyTypes(): Single<*>

    /**
     * currentPage and count select one page. The dates are plain strings, and searchQuery and
     * filter narrow the results.
     */
    fun loadLoyaltyPage(
        forced: Boolean,
        sessionId: String,
        dateFrom: String,
        dateTo: String,
        currentPage: Int,
        count: Int,
        searchQuery: String?,
        filter: Filter
    ): Single<*>

    /**
     * Nullable, so it may be absent.
     */
    val loyaltyList: LoyaltyList
    fun confirmLoyalty(loyaltyType: String, agreeId: String?): Single<*>
    fun cancelLoyalty(loyaltyType: String, agreeId: String?): Single<*>
    fun convertLoyalty(loyaltyType: String, conversionType: LoyaltyConversionType): Single<*>
    fun loadLoyaltyStatus(): Single<*>
    fun loadLoyaltyList(): Single<*>
    fun loadLoyaltyDetails(loyaltyType: String): Single<*>
    fun linkVtbLoyalty(loyaltyType: String, vtbQuery: String): Single<*>
    fun setLoyaltyList(loyaltyList: LoyaltyList)
}
