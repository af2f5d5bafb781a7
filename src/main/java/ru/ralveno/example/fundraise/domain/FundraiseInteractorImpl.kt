/*
 * Reads the dashboard model from the contracts repository and maps its fundraises into containers,
 * all on the caller's thread.
 */
package ru.ralveno.example.fundraise.domain

import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.fundraise.domain.mappers.DashboardModelToFundraiseContainerMapper

class FundraiseInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToFundraiseContainerMapper,
) : FundraiseInteractor {

    override fun getContainers(): List<FundraiseContainer> {
        // The mapper accepts a null model and returns an empty list for it.
        val model = contractsRepository.getDashboardModel()
        return mapper.map(model)
    }
}
