/*
 * Flattens a dashboard model into one container per card, each pairing a card with its owning
 * contract.
 */
package ru.ralveno.example.virtual_card.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.CardType
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

/**
 * Маппер для трансформации главной модели dbo данных в VirtualCardModel.
 */

class DashboardModelToVirtualCardModelMapper : Mapper<Dbo2DashboardModel, List<ContractCardContainer>> {
    fun transform(model: Dbo2DashboardModel): List<ContractCardContainer> {
        val cards: MutableList<ContractCardContainer> = mutableListOf()
        // Only cards of type VIRTUAL are taken from card contracts. For example, a contract with
        // one physical card and two virtual cards adds two entries, in the contract's card order.
        model.cardContracts.forEach { contract ->
            val virtualCard = contract.cards.filter { it.cardType == CardType.VIRTUAL }
            virtualCard.map { cards.add(ContractCardContainer(contract, it)) }
        }
        // Every card of each dvc contract is added without a type check, after all entries from
        // card contracts.
        model.dvcContracts.forEach { contract ->
            contract.cards.forEach { card ->
                cards.add(ContractCardContainer(contract, card))
            }
        }

        return cards
    }
}
