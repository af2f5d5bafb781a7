/*
 * Data-source contract whose methods match PartnersInteractor's signatures one for one, with each
 * response model produced as an RxJava Single.
 */
package ru.ralveno.partners.domain.repositories

import io.reactivex.Single
import ru.ralveno.partners.data.models.OfferCategoryResponse
import ru.ralveno.partners.data.models.OfferOfPartnerResponseModel
import ru.ralveno.partners.data.models.OfferResponse
import ru.ralveno.partners.data.models.OffersOfPartnersResponseModel

interface PartnersRepository {
    fun getPartnerCategories(): Single<List<OfferCategoryResponse>>
    fun getOffersByCategory(categoryId: Int): Single<OfferResponse>
    fun getOfferInfo(offerId: String): Single<OfferOfPartnerResponseModel>
    /**
     * Callers that omit dropCache get false, and what the flag does to caching is up to the
     * implementation.
     */
    fun getOffersOfPartners(dropCache: Boolean = false): Single<OffersOfPartnersResponseModel>
}
