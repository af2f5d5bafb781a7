/*
 * Implements the master-account operations by delegating to ContractsRepository. The contract map
 * and removal go straight to the repository's contract cache, while items come from fetching the
 * dashboard model and handing it to the mapper.
 */
package ru.ralveno.example.master_account.domain

import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.master_account.domain.mapper.DashboardModelToMasterAccountModelMapper

internal class MasterAccountInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToMasterAccountModelMapper
) : MasterAccountInteractor {

    override fun getContractsMap(): HashMap<String, Boolean> {
        return contractsRepository.getContractsCache()
    }

    override fun removeContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    override fun getMasterAccountItems(): List<AccountContainer> {
        // A missing dashboard model yields an empty list without calling the mapper.
        val dashboardModel = contractsRepository.getDashboardModel() ?: return emptyList()
        return mapper.convert(dashboardModel)
    }
}
