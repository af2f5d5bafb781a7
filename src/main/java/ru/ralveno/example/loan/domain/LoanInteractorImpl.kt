/*
 * Builds loan containers on demand from the dashboard model. Each read of loanContainers fetches
 * the model from the contracts repository and maps it anew, and nothing is cached.
 */
package ru.ralveno.example.loan.domain

import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.loan.domain.mappers.DashboardModelToLoanContainerMapper

class LoanInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToLoanContainerMapper
) : LoanInteractor {

    override val loanContainers: List<LoanContainer>
        get() = mapper.map(contractsRepository.getDashboardModel())
}
