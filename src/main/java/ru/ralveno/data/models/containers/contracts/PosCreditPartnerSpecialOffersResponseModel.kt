/*
 * Carries partner special offers with their paging properties; either may be null.
 */
package ru.ralveno.data.models.containers.contracts

data class PosCreditPartnerSpecialOffersResponseModel(
    val pageProperties: PageProperties?,
    val specialOffers: List<SpecialOffer>?,
)
