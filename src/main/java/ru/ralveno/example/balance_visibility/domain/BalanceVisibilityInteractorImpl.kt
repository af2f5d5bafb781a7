/*
 * Decides balance visibility from the widget state and the per-wallet map.
 */
package ru.ralveno.example.balance_visibility.domain

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.example.balance_visibility.data.model.BalanceHiddenStateMap

class BalanceVisibilityInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val totalBalanceRepository: TotalBalanceRepository
) : BalanceVisibilityInteractor {

    /**
     * Builds a new map on every call. When isBalanceHidden returns false, every id reads as
     * hidden. Otherwise the wallet's stored flag is used, and an unknown id gives false.
     */
    override fun isHidden(id: String): Boolean {
        return BalanceHiddenStateMap(
            isHiddenAll = isBalanceHidden().not(),
        )
            .apply {
                putAll(contractsRepository.getWalletsMap())
            }
            .get(id) ?: false
    }

    override fun isBalanceHidden(): Boolean {
        // blockingFirst blocks the calling thread until the observable emits its first value.
        return totalBalanceRepository.observeWidgetsState().blockingFirst()
    }
}
