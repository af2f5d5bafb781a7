/*
 * Serves the second registration step from the data held in RegistrationCache and the
 * SelfEmployedRepository. fetchTaxpayerStatus stores the server status string in
 * registrationCache.text. statusToStep later turns that string into a registration type.
 * submitRegistration sends that type together with the cached personal data, the chosen activities
 * and the region, so without a successful status fetch first typeReg goes out empty.
 * getSelectorItems builds the current activity and region selection straight from the cache.
 */
package ru.ralveno.selfemployed.entry.registration.second

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.model.VidServerObject
import ru.ralveno.repository.SelfEmployedRepository

class SecondStepInteractor(
    private val registrationCache: RegistrationCache,
    private val repository: SelfEmployedRepository
) {
    fun fetchTaxpayerStatus(): Single<String> {
        // This throws when the call is made, before any Single exists, so a missing cache value or
        // INN reaches the caller as an exception rather than as onError.
        val inn = registrationCache.liveData.value?.inn
            ?: error("No INN was found in RegistrationCache")
        // A non-String result fails the cast inside map and arrives as onError; only a successful
        // result overwrites the cached status.
        return repository.getTaxInfo(inn).map { it as String }
            .doOnSuccess { registrationCache.text = it }
    }

    /**
     * Maps the cached status to a step name, for example "TAXPAYER_APPLIED" gives "almost"; an
     * unknown or missing status gives null.
     */
    fun statusToStep(): String? {
        return when (registrationCache.text) {
            "TAXPAYER_UNBOUND" -> "binding"
            "TAXPAYER_UNREGISTERED" -> "registration"
            "TAXPAYER_APPLIED" -> "almost"
            else -> null
        }
    }

    fun submitRegistration(): Single<Unit> {
        val response = registrationCache.liveData.value
            ?: throw IllegalStateException()
        // An unrecognised status is sent as an empty typeReg instead of failing.
        val step = statusToStep() ?: ""
        return repository.registerSelfEmployed(
            activities = registrationCache.entries.map(VidServerObject::id),
            region = registrationCache.region?.oktmo ?: "",
            account = response.account,
            agreeId = response.agreeId,
            birthDate = response.birthDate,
            docNumber = response.docNumber,
            docSeries = response.docSeries,
            firstName = response.firstName,
            inn = response.inn,
            lastName = response.lastName,
            phoneNumber = response.phoneNumber,
            secondName = response.secondName ?: "",
            typeReg = step
        ).map { /** to ignore unit */ }
    }

    fun getSelectorItems(): Observable<Items> {
        val items: List<IdTitleItem> = registrationCache.entries.map { IdTitleItem(it.id, it.name) }
        // With no region chosen, the row gets the id "0" and an empty title.
        val region = registrationCache.region?.let { IdTitleItem(it.oktmo, it.name) } ?: IdTitleItem("0", "")
        return Observable.just(Items(items, region))
    }
}
