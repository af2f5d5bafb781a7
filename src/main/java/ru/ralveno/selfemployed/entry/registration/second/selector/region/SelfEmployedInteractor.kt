/*
 * Supplies registration data from a repository and keeps the tax-registration response in a shared
 * RegistrationCache. Regions and activities are both mapped from that one response, so once it is
 * cached neither call contacts the repository. Cancel reasons are a fixed two-item list, and
 * activity changes go straight to the repository.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.model.CauseServerObject
import ru.ralveno.model.RegionServerObject
import ru.ralveno.model.VidServerObject
import ru.ralveno.model.request.ChangingActivityRequest
import ru.ralveno.model.request.ChangingActivityResponse
import ru.ralveno.model.response.SelfEmployedOtherInfoResponse
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.selfemployed.entry.registration.second.RegistrationCache

class SelfEmployedInteractor(
        private val repository: SelfEmployedRepository,
        private val cache: RegistrationCache
) {

    /**
     * The cache is checked when this is called, not when subscribed, so calls made before the
     * first fetch succeeds each get the repository Single. A failed fetch stores nothing, and the
     * next call tries again.
     */
    private fun loadOtherInfo(): Single<SelfEmployedOtherInfoResponse> {
        return cache.selfEmployedInfo?.let { Single.just(it) }
                ?: repository.getTaxRegistration().map { it as SelfEmployedOtherInfoResponse }
                        .doOnSuccess { response -> cacheOtherInfo(response) }
    }

    private fun cacheOtherInfo(response: SelfEmployedOtherInfoResponse) {
        cache.selfEmployedInfo = response
    }

    fun getRegions(): Single<List<RegionServerObject>> {
        return loadOtherInfo()
                .map(SelfEmployedOtherInfoResponse::regions)
    }

    fun getActivities(): Single<List<VidServerObject>> {
        return loadOtherInfo()
                .map(SelfEmployedOtherInfoResponse::activities)
    }

    fun getCancelReasons(): Observable<List<CauseServerObject>> {
        return Observable.just(listOf(CauseServerObject("1", "Прекращение деятельности самозанятого"),
                CauseServerObject("2", "Прочее")))
    }

    /**
     * A repository result of another type makes the cast throw inside map, so the Single fails
     * with ClassCastException.
     */
    fun changeActivity(body: ChangingActivityRequest): Single<ChangingActivityResponse> {
        return repository.changeActivity(body).map { it as ChangingActivityResponse }
    }
}
