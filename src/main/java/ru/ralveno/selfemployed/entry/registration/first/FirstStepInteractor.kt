/*
 * Loads the client's registration data once and keeps it in the LiveData held by
 * RegistrationCache, so every caller and observer shares one value. A repeat request is answered
 * from that cache. INN edits replace the cached object with a copy that carries only the new INN.
 */
package ru.ralveno.selfemployed.entry.registration.first

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.model.response.SelfEmployedClientResponse
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.selfemployed.entry.registration.second.RegistrationCache

class FirstStepInteractor(
    private val selfEmployedRepository: SelfEmployedRepository,
    private val registrationCache: RegistrationCache
) {

    /**
     * The cache is checked first, so the repository is called only when no value has been stored
     * yet.
     */
    fun getClientResponse(): Single<SelfEmployedClientResponse> {
        val cachedResponse = cachedResponse.value
        if (cachedResponse != null) {
            return Single.just(cachedResponse)
        }

        // postValue sets the cache asynchronously, so a second call made before it lands still
        // reaches the repository.
        return selfEmployedRepository.getOtherInfo().map { it as SelfEmployedClientResponse }
            .doOnSuccess(::cacheResponse)
    }

    fun getCachedResponse(): LiveData<SelfEmployedClientResponse> = cachedResponse

    fun updateInn(inn: String) {
        // With no cached response there is nothing to copy, so the INN is dropped.
        val oldValue = cachedResponse.value ?: return
        cachedResponse.postValue(oldValue.copy(inn = inn))
    }

    private fun cacheResponse(client: SelfEmployedClientResponse) {
        cachedResponse.postValue(client)
    }

    /**
     * Each access reads registrationCache.liveData, so this class keeps no reference of its own.
     */
    private val cachedResponse: MutableLiveData<SelfEmployedClientResponse>
        get() = registrationCache.liveData
}
