/*
 * Gives the view model its status request: the id goes to the repository's cancelApplication call,
 * whose result is cast to Single<ApplicationStatusResponse>.
 */
package ru.ralveno.ui.sparewallet1000.resolve

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationStatusResponse
import ru.ralveno.repository.SpareWalletRepository

class ResolveInteractor(
    private val spareWalletRepository: SpareWalletRepository
) {
    fun fetchStatus(
        applicationId: String
    ) = spareWalletRepository.cancelApplication(applicationId) as Single<ApplicationStatusResponse>
}
