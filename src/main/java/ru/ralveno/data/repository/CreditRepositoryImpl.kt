/*
 * Implements ICreditRepository as a thin pass-through. Each method sends its arguments unchanged
 * to ProductsApiService and returns that Single as is, with no caching and no scheduler switch, so
 * subscribers decide the threading.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.model.CreditEventsResponseModel
import ru.ralveno.data.models.containers.contracts.PosCreditPartnerSpecialOffersResponseModel

class CreditRepositoryImpl(
  private val productsApiService: ProductsApiService
) : ICreditRepository {

  override fun getCreditOffer(toCode: String, count: Int): Single<PosCreditPartnerSpecialOffersResponseModel> {
    return productsApiService.fetchPartnerSpecialOffers(toCode, count)
  }

  override fun getCreditByAgreeId(agreeId: String): Single<CreditEventsResponseModel> {
    return productsApiService.fetchCreditEvents(agreeId)
  }
}
