/*
 * Flattens a dashboard model into one container per child contract of each POS credit loan
 * contract, pairing each child with its parent contract and the dashboard's energy model. A null
 * dashboard, contract list or child list adds nothing, and other contract types are skipped, so
 * two POS contracts with two and one children give three containers in parent-then-child order.
 */
package ru.ralveno.example.poscreditchild.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel

class DashboardModelToPosCreditChildContainerMapper : Mapper<Dbo2DashboardModel?, List<PosCreditChildContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<PosCreditChildContainer> {
        val childAccountContainers = mutableListOf<PosCreditChildContainer>()

        model?.let { dashboardModel ->
            dashboardModel.loanContracts
                ?.filterIsInstance<PosCreditContractModel>()
                // PosCreditContractModel
                ?.forEach { contractModel ->
                    contractModel.getChildContracts()?.forEach { childAccountModel ->
                        childAccountModel.sortOrder = contractModel.sortOrder
                        // Each child was just given its parent's sort order, which changes the
                        // child model object itself, so children order alongside their parent.
                        childAccountContainers.add(
                            PosCreditChildContainer(
                                posCreditChildContractModel = childAccountModel,
                                parentModel = contractModel,
                                energyModel = model.energyModel
                            )
                        )
                    }
                }
        }

        return childAccountContainers
    }
}
