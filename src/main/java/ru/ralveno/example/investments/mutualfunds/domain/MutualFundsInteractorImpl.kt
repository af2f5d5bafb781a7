/*
 * Implements the mutual funds interactor by delegating to the contracts repository. Funds come
 * from the repository's dashboard model, mapped into containers. Contract flags are the
 * repository's cache map, read directly and pruned by contract id.
 */
package ru.ralveno.example.investments.mutualfunds.domain

import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.investments.mutualfunds.domain.mappers.DashboardModelToMutualFundsContainerMapper

class MutualFundsInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToMutualFundsContainerMapper
) : MutualFundsInteractor {

    override fun getContractFlags(): HashMap<String, Boolean> =
        contractsRepository.getContractsCache()

    override fun updateContractStatus(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    override fun getMutualFunds(): List<MutualFundsContainer> =
        mapper.toContainers(contractsRepository.getDashboardModel())
}
