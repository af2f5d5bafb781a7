/*
 * Forwards the repository's cancellation call and maps its response to Unit, so callers learn only
 * whether it succeeded or failed.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import io.reactivex.Single
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.repository.SelfEmployedRepository

class DeregisterInteractor(private val selfEmployedRepository: SelfEmployedRepository) {

    fun requestCancellation(code: CancelRegistrationRequest.DeregisterCode): Single<Unit> =
        selfEmployedRepository.cancelRegistration(code).map { }
}
