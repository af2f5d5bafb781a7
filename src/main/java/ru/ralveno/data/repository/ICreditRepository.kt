/*
 * Declares the credit calls: partner special offers by toCode with a count, and credit events for
 * one agreement id, each returned as a Single.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.model.CreditEventsResponseModel
import ru.ralveno.data.models.containers.contracts.PosCreditPartnerSpecialOffersResponseModel

interface ICreditRepository {
  fun getCreditOffer(toCode: String, count: Int): Single<PosCreditPartnerSpecialOffersResponseModel>
  fun getCreditByAgreeId(agreeId: String): Single<CreditEventsResponseModel>
}
