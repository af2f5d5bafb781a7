/*
 * Reads the dashboard model from the contracts repository and maps it into POS credit containers.
 */
package ru.ralveno.example.poscredit.domain

import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.poscredit.domain.mappers.DashboardModelToPosCreditContainerMapper

/**
 * @see PosCreditInteractor
 */
class PosCreditInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToPosCreditContainerMapper
) : PosCreditInteractor {

    override fun getPosCreditContainers(): List<PosCreditContainer> {
        // A null dashboard is passed on; the mapper returns an empty list for it.
        return contractsRepository.getDashboardModel().let { dashboardModel ->
            mapper.map(dashboardModel)
        }
    }
}
