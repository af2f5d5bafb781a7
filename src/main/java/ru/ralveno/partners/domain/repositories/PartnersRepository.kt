package ru.ralveno.partners.domain.repositories

import io.reactivex.Single

interface PartnersRepository {
    fun getPartnerCategories(): Single<*>
    fun getOffersByCategory(categoryId: Int): Single<*>
    fun getOfferInfo(offerId: String): Single<*>
    /**
     * dropCache defaults to false; Kotlin forbids overrides from redeclaring this default.
     */
    fun getOffersOfPartners(dropCache: Boolean = false): Single<*>
}
