/*
 * Delegates each repository call to the Retrofit service and moves the subscription onto the io
 * scheduler, so the network request never starts on the subscriber's thread.
 */
package ru.ralveno.deep_search.api

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.deep_search.api.model.DeepSearchConfigModelResponse
import ru.ralveno.deep_search.api.model.DeepSearchQueryModelResponse

class DeepSearchRepositoryImpl(
    private val deepSearchApiService: DeepSearchApiService
) : DeepSearchRepository {
    override fun search(query: String): Single<DeepSearchQueryModelResponse> {
        // subscribeOn only chooses where the request runs, so results are also emitted on an io
        // thread; callers that update UI need observeOn themselves.
        return deepSearchApiService.searchKeyword(query)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchConfig(): Single<DeepSearchConfigModelResponse> {
        return deepSearchApiService.fetchConfig()
            .subscribeOn(Schedulers.io())
    }
}
