/*
 * Lets callers run a keyword search or load the frequent-settings config without depending on the
 * Retrofit service directly; both calls return a Single.
 */
package ru.ralveno.deep_search.api

import io.reactivex.Single
import ru.ralveno.deep_search.api.model.DeepSearchConfigModelResponse
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse

interface DeepSearchRepository {
    fun search(query: String): Single<DeepSearchQueryModelResponse>
    fun fetchConfig(): Single<DeepSearchConfigModelResponse>
}
