/*
 * Turns a dashboard model into card containers, one container per third-party card, kept in the
 * same order.
 */
package ru.ralveno.example.thirdpartycard.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.ThirdPartyCard
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToThirdPartyCardContainerMapper : Mapper<Dbo2DashboardModel, List<ThirdPartyCardContainer>> {

    fun toContainers(model: Dbo2DashboardModel?): List<ThirdPartyCardContainer> {
        // Returns empty when either the model or its card list is null; otherwise three cards give
        // exactly three containers.
        val contracts: List<ThirdPartyCard> = model?.thirdPartyCards ?: return emptyList()
        return buildList(contracts.size) {
            contracts.forEach { contract -> add(ThirdPartyCardContainer(contract)) }
        }
    }
}
