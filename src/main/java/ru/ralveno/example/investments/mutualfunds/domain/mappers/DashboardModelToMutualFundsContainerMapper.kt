/*
 * Wraps each mutual fund entry of a dashboard model's investments section in a container.
 */
package ru.ralveno.example.investments.mutualfunds.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToMutualFundsContainerMapper : Mapper<Dbo2DashboardModel, List<MutualFundsContainer>> {

    fun toContainers(model: Dbo2DashboardModel?): List<MutualFundsContainer> {
        // A null model, investments section or fund list yields an empty list, never null.
        return model
            ?.investments
            ?.mutualFunds
            ?.map I@{ mutualFunds ->
                MutualFundsContainer(mutualFunds)
            }
            ?: emptyList()
    }
}
