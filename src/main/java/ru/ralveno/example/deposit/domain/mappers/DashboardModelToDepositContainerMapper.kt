/*
 * Builds one DepositContainer for each deposit contract found in the dashboard model.
 */
package ru.ralveno.example.deposit.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToDepositContainerMapper : Mapper<Dbo2DashboardModel?, List<DepositContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<DepositContainer> {

        // A null model and a null deposit contract list both yield an empty list rather than an
        // error.
        if (model == null) return emptyList()
        val depositContracts = model.depositContracts ?: return emptyList()

        val list = ArrayList<DepositContainer>()

        // Each container pairs its agreement with the model's shared energyModel, and the
        // contracts keep their order.
        depositContracts.forEach { agreement ->
            val container = DepositContainer(
                agreement,
                model.energyModel
            )
            list.add(container)
        }
        return list
    }
}
