/*
 * Domain contract that the presentation layer calls for partner categories, offers by category,
 * one offer's details and the combined partners screen. Each result arrives as an RxJava Single
 * that emits one value or an error.
 */
package ru.ralveno.partners.domain.interactors.contract

import io.reactivex.Single
import ru.ralveno.partners.data.models.OfferCategoryResponse
import ru.ralveno.partners.data.models.OfferOfPartnerResponseModel
import ru.ralveno.partners.data.models.OfferResponse
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel

interface PartnersInteractor {
    fun getPartnerCategories(): Single<List<OfferCategoryResponse>>
    fun getOffersByCategory(categoryId: Int): Single<OfferResponse>
    fun getOfferInfo(offerId: String): Single<OfferOfPartnerResponseModel>
    /**
     * Callers that omit dropCache pass false, and the default applies to every implementation
     * called through this interface.
     */
    fun getOffersOfPartners(dropCache: Boolean = false): Single<OffersOfPartnersResponseModel>
}
