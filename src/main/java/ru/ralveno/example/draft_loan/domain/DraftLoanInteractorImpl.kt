/*
 * Produces the credit order by reading the dashboard model from the contracts repository and
 * passing it to a mapper that extracts the order.
 */
package ru.ralveno.example.draft_loan.domain

import ru.ralveno.data.models.contract.loan.CreditOrder
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.draft_loan.domain.mappers.DashboardModelToDraftLoanContainerMapper

class DraftLoanInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val mapper: DashboardModelToDraftLoanContainerMapper,
) : DraftLoanInteractor {

    override fun getCreditOrder(): CreditOrder? {
        // Each call queries the repository again, and this class keeps nothing between calls.
        val model = contractsRepository.getDashboardModel()
        return mapper.map(model)
    }
}
