/*
 * Flattens a dashboard model into one container per card, pairing each card with the contract it
 * belongs to so later stages need not walk the nesting.
 */
package ru.ralveno.example.additional_card.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToContractCardContainerMapper :
    Mapper<Dbo2DashboardModel?, List<ContractCardContainer>> {

    override fun map(dashboardModel: Dbo2DashboardModel?): List<ContractCardContainer> {

        val contracts = dashboardModel?.cardContracts ?: return listOf()
        val result: MutableList<ContractCardContainer> = mutableListOf()

        // Output order follows the contracts, then the cards within each; a contract with two
        // cards yields two containers, and one with no cards yields nothing.
        for (contractItemModel in contracts) {

            for (cardItemModel in contractItemModel.cards) {

                result.add(ContractCardContainer(contractItemModel, cardItemModel))
            }
        }

        return result
    }

}
