/*
 * Implements ArrestRepository by passing the agreement id straight to ArrestApi, with no caching
 * and no scheduler setup, so the caller chooses the threads.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.api.ArrestApi
import ru.ralveno.data.model.ArrestsResponse

class ArrestRepositoryImpl(
    private val api: ArrestApi
) : ArrestRepository {
    override fun getArrest(agreeId: String): Single<ArrestsResponse> {
        return api.fetchArrests(agreeId)
    }
}
