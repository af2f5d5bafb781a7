/*
 * Declares loyalty-program operations: loading types, status, lists and details, and paging
 * through records. It also covers confirming, cancelling, converting and linking a loyalty, each
 * returned as a one-shot Single. Most results carry concrete model types.
 */
package ru.ralveno.data.interactors

import io.reactivex.Single
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.loyalty.LoyaltyState
import ru.ralveno.data.models.personalservices.EnterLoyalties
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.PersonalServices
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.UrlModel
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.timeline.Filter

/**
 * Results carry the repository's types; loadLoyaltyPage stays Single<*>.
 */
interface LoyaltyInteractor {
    fun loadLoyaltyTypes(): Single<PersonalServices>

    /**
     * A page request takes a forced flag, a session id, a date range as strings, a page index and
     * size, an optional search query and a filter.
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
     * Readable as a property but declared val, so it is replaced only through setLoyaltyList.
     */
    val loyaltyList: LoyaltyList
    /**
     * Confirm and cancel take a nullable agreement id and return different models: a LoyaltyState
     * or EnterLoyalties.
     */
    fun confirmLoyalty(loyaltyType: String, agreeId: String?): Single<LoyaltyState>
    fun cancelLoyalty(loyaltyType: String, agreeId: String?): Single<EnterLoyalties>
    fun convertLoyalty(loyaltyType: String, conversionType: LoyaltyConversionType): Single<ConversionInfo>
    fun loadLoyaltyStatus(): Single<LoyaltyList>
    fun loadLoyaltyList(): Single<Optional<PrizeDrawData>>
    fun loadLoyaltyDetails(loyaltyType: String): Single<Optional<String?>>
    fun linkVtbLoyalty(loyaltyType: String, vtbQuery: String): Single<UrlModel>
    fun setLoyaltyList(loyaltyList: LoyaltyList)
}
