/*
 * Turns a dashboard model into loan containers, one for each loan contract that is not a
 * PosCreditContractModel. A null model or a null contract list gives an empty list.
 */
package ru.ralveno.example.loan.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel

class DashboardModelToLoanContainerMapper : Mapper<Dbo2DashboardModel?, List<LoanContainer>> {
    override
    fun map(model: Dbo2DashboardModel?): List<LoanContainer> {
        if (model == null) return listOf()
        val loanContracts = model.loanContracts
            ?: return listOf()

        // Example: contracts [A, Pos, B] give containers for A and B, in that order, each with the
        // model's energyModel and the type LOAN.
        return loanContracts
            .filter { it !is PosCreditContractModel }
            .map { LoanContainer(it, model.energyModel, ContainerType.LOAN) }
    }
}
