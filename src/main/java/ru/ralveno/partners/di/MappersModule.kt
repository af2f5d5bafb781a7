/*
 * Registers the four presentation mappers with factory, so every injection creates a new instance
 * rather than sharing one.
 */
package ru.ralveno.partners.di

import org.koin.dsl.module
import ru.ralveno.partners.presentation.mappers.OfferCategoriesResponseToCategoriesUiModelMapper
import ru.ralveno.partners.presentation.mappers.OfferOfPartnerResponseToOfferInfoUiModelMapper
import ru.ralveno.partners.presentation.mappers.OfferResponseToPartnerOfferUiModelMapper
import ru.ralveno.partners.presentation.mappers.OffersOfPartnersResponseToUiModelMapper

val mappersModule = module {

  // None of the mappers takes constructor arguments, so they need nothing else from the container.
  factory<OffersOfPartnersResponseToUiModelMapper> {
    OffersOfPartnersResponseToUiModelMapper()
  }

  factory<OfferResponseToPartnerOfferUiModelMapper> {
    OfferResponseToPartnerOfferUiModelMapper()
  }

  factory<OfferCategoriesResponseToCategoriesUiModelMapper> {
    OfferCategoriesResponseToCategoriesUiModelMapper()
  }

  factory<OfferOfPartnerResponseToOfferInfoUiModelMapper> {
    OfferOfPartnerResponseToOfferInfoUiModelMapper()
  }
}
