/*
 * Implements the interactor by reading the dashboard model from the contracts repository and
 * passing it straight to the mapper, which builds the loan containers; nothing is cached or
 * filtered here.
 */
package ru.ralveno.example.mfo_loan.domain

import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.mfo_loan.domain.mapper.DashboardModelToMfoLoanContainerMapper

class MfoLoanInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToMfoLoanContainerMapper
) : MfoLoanInteractor {

    override fun getMfoLoanContainers(): List<LoanContainer> {
        val model = contractsRepository.getDashboardModel()
        return mapper.toLoanContainers(model)
    }
}
