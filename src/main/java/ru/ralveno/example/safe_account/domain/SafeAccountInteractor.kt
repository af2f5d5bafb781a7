/*
 * Fetches the dashboard from the contracts repository and narrows it to account contracts through
 * the mapper, synchronously on the calling thread. An empty list comes back when there is no
 * dashboard or it has no card contracts.
 */
package ru.ralveno.example.safe_account.domain

import ru.ralveno.data.models.containers.contracts.AccountContractContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.safe_account.domain.mappers.DashboardModelToSafeAccountContainerMapper

class SafeAccountInteractor(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToSafeAccountContainerMapper
) {

    fun loadAccounts(): List<AccountContractContainer> {
        val dashboardModel = contractsRepository.getDashboardModel()
        return mapper.map(dashboardModel)
    }
}
