/*
 * Converts a dashboard model into MFO loan containers, one per kept contract, each tagged with the
 * MFO_LOAN container type.
 */
package ru.ralveno.example.mfo_loan.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel

class DashboardModelToMfoLoanContainerMapper : Mapper<Dbo2DashboardModel, List<LoanContainer>> {

    /**
     * A null model or a null contract list both yield an empty list rather than null; every
     * container also receives the dashboard-wide energy model.
     */
    fun toLoanContainers(model: Dbo2DashboardModel?): List<LoanContainer> {
        // POS credit line contracts are not shown as MFO loans
        return model?.mfoLoanContracts?.filterNot { it is PosCreditContractModel }?.map {
            LoanContainer(it, model.energyModel, ContainerType.MFO_LOAN)
        } ?: emptyList()
    }
}
