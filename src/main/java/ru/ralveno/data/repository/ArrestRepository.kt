/*
 * Declares the contract for loading the arrest data of one agreement by its id.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.model.ArrestsResponse

interface ArrestRepository {
  fun getArrest(agreeId: String): Single<ArrestsResponse>
}
