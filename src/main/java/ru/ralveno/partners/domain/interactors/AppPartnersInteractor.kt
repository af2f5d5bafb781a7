/*
 * Implements PartnersInteractor by forwarding each call unchanged to the injected
 * PartnersRepository and returning its Single as is, so any caching or mapping happens in the
 * repository or in callers.
 */
package ru.ralveno.partners.domain.interactors

import ru.ralveno.partners.domain.interactors.contract.PartnersInteractor
import ru.ralveno.partners.domain.repositories.PartnersRepository

class AppPartnersInteractor(private val partnersRepository: PartnersRepository) : PartnersInteractor {
    override fun getPartnerCategories() = partnersRepository.getPartnerCategories()
    override fun getOffersByCategory(categoryId: Int) = partnersRepository.getOffersByCategory(categoryId)
    override fun getOfferInfo(offerId: String) = partnersRepository.getOfferInfo(offerId)
    /**
     * When the caller omits dropCache it is false, a default that comes from the interface
     * declaration.
     */
    override fun getOffersOfPartners(dropCache: Boolean) = partnersRepository.getOffersOfPartners(dropCache)
}
