/*
 * Delegates everything to ContractsRepository. Containers are mapped from the dashboard model
 * fetched on each call, with nothing cached here. Hiding a contract calls the repository's
 * removeContractFromCache, and getContractsMap returns the repository's contracts cache without
 * copying it here.
 */
package ru.ralveno.example.investments.ofznportfolio.domain

import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.investments.ofznportfolio.domain.mappers.DashboardModelToOfznPortfolioContainerMapper

class OfznPortfolioInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToOfznPortfolioContainerMapper
) : OfznPortfolioInteractor {

    override fun getPortfolioContainers(): List<OfznPortfolioContainer> {
        return mapper.map(contractsRepository.getDashboardModel())
    }

    override fun hideContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    override fun getContractsMap(): HashMap<String, Boolean> {
        return contractsRepository.getContractsCache()
    }
}
