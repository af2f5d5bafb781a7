package ru.ralveno.partners.domain.interactors.contract

import io.reactivex.Single

interface PartnersInteractor {
    fun getPartnerCategories(): Single<*>
    fun getOffersByCategory(categoryId: Int): Single<*>
    fun getOfferInfo(offerId: String): Single<*>
    /**
     * Callers that omit dropCache pass false.
     */
    fun getOffersOfPartners(dropCache: Boolean = false): Single<*>
}
