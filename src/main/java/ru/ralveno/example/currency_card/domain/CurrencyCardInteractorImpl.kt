/*
 * Implements the currency-card interactor by handing every call to ContractsRepository. Only
 * getCurrencyCards adds logic, passing the dashboard model through the mapper.
 */
package ru.ralveno.example.currency_card.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.currency_card.domain.mapper.DashboardModelToCurrencyCardModelMapper

class CurrencyCardInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToCurrencyCardModelMapper
) : CurrencyCardInteractor {

    /**
     * Returns the repository's cache map directly, keyed by contract id; the view model reads a
     * true value as a collapsed card.
     */
    override fun getVisibilityMap(): HashMap<String, Boolean> = contractsRepository.getContractsCache()

    override fun dismissContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    override fun setCardHidden(
        id: String,
        cardId: String,
        isHidden: Boolean,
    ): Completable = contractsRepository.setAgreementCardHidden(
        id,
        cardId,
        isHidden
    )

    override fun getCurrencyCards(): List<CurrencyAccountCardContainer> {
        // When there is no dashboard model yet, the result is an empty list rather than an error.
        val dashboardModel = contractsRepository.getDashboardModel()
            ?: return emptyList()

        return mapper.map(dashboardModel)
    }
}
