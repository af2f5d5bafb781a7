package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.api.ProductsApiService

class CreditRepositoryImpl(
  private val productsApiService: ProductsApiService
) : ICreditRepository {

  /**
   * Neither method sets schedulers, so the caller decides where the requests run.
   */
  override fun getCreditOffer(toCode: String, count: Int): Single<Any> {
    return productsApiService.fetchPartnerSpecialOffers(toCode, count)
  }

  override fun getCreditByAgreeId(agreeId: String): Single<Any> {
    return productsApiService.fetchCreditEvents(agreeId)
  }
}
