/*
 * Implements OfznInteractor by forwarding each call to ContractsRepository. Its only work of its
 * own is mapping the dashboard model into a flat list of bond containers.
 */
package ru.ralveno.example.investments.ofzn.domain

import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.investments.ofzn.domain.mappers.DashboardModelToOfznContainerMapper

class OfznInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToOfznContainerMapper
) : OfznInteractor {
    override fun getContractMap(): HashMap<String, Boolean> {
        return contractsRepository.getContractsCache()
    }

    override fun deleteContract(contractId: String) {
        contractsRepository.removeContractFromCache(contractId)
    }

    /**
     * The dashboard goes straight to the mapper, which accepts null and returns an empty list in
     * that case.
     */
    override fun getOfznContainers(): List<OfznContainer> {
        val dashboard = contractsRepository.getDashboardModel()
        return mapper.map(dashboard)
    }
}
