package ru.ralveno.data.repository

import io.reactivex.Single

/**
 * Credit offers by partner code and count, and credit events for one agreement.
 */
interface ICreditRepository {
  fun getCreditOffer(toCode: String, count: Int): Single<Any>
  fun getCreditByAgreeId(agreeId: String): Single<Any>
}
