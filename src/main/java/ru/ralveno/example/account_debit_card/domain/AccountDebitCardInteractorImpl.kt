/*
 * Implements the interactor by handing every call to the contracts repository: flags and removal
 * go to its cache, and the cards come from its dashboard model run through the container mapper.
 */
package ru.ralveno.example.account_debit_card.domain

import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.account_debit_card.domain.mapper.DashboardModelToAccountCardContainerMapper

class AccountDebitCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToAccountCardContainerMapper
) : AccountDebitCardInteractor {

    override fun getContractsMap(): HashMap<String, Boolean> = contractsRepository.getContractsCache()

    /**
     * If the dashboard model is null, the mapper returns an empty list.
     */
    override fun getAccountCards(): List<AccountCardContainer> =
        mapper.map(contractsRepository.getDashboardModel())

    override fun removeContract(contractId: String) = contractsRepository.removeContractFromCache(contractId)
}
