package ru.ralveno.ui.sparewallet1000.resolve

import ru.ralveno.repository.SpareWalletRepository

/**
 * Passes status requests straight to the repository.
 */
class ResolveInteractor(
    private val spareWalletRepository: SpareWalletRepository
) {
    fun fetchStatus(
        applicationId: String
    ) = spareWalletRepository.getApplicationStatus(applicationId)
}
