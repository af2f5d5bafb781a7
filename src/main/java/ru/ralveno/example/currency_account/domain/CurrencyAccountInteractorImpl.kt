/*
 * Implements the interactor by passing each call on to ContractsRepository, and turns the
 * repository's dashboard model into account containers through the injected mapper.
 */
package ru.ralveno.example.currency_account.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.currency_account.domain.mapper.DashboardModelToCurrencyAccountModelMapper

class CurrencyAccountInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToCurrencyAccountModelMapper
) : CurrencyAccountInteractor {
    override fun getHiddenContracts() = contractsRepository.getContractsCache()

    override fun refreshContract(contractId: String) = contractsRepository.removeContractFromCache(contractId)

    /**
     * Passes null as the middle argument, so only the contract id and the hidden flag come from
     * the caller.
     */
    override fun setContractHidden(id: String, hidden: Boolean): Completable =
        contractsRepository.setAgreementCardHidden(id, null, hidden)

    /**
     * A missing dashboard model yields an empty list rather than null.
     */
    override fun getCurrencyAccounts(): List<CurrencyAccountContainer> =
        contractsRepository.getDashboardModel()?.let { mapper.toContainers(it) } ?: listOf()
}
