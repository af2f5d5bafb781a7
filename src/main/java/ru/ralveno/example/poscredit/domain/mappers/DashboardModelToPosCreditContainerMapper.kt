/*
 * Turns a dashboard model into one container per POS credit contract it holds.
 */
package ru.ralveno.example.poscredit.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel

class DashboardModelToPosCreditContainerMapper : Mapper<Dbo2DashboardModel?, List<PosCreditContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<PosCreditContainer> {
        if (model == null) {
            return emptyList()
        }

        // Other contract types are dropped; a null contract list returns empty.
        val posCredits = model.loanContracts
            ?.mapNotNull { it as? PosCreditContractModel }
            ?: return emptyList()

        // Three loan contracts, two of them POS credits, give two containers sharing one
        // energyModel.
        return posCredits.map { PosCreditContainer(it, model.energyModel) }
    }
}
