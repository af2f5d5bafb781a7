/*
 * Flattens a dashboard model into one container per card, pairing each card with the currency
 * contract that holds it.
 */
package ru.ralveno.example.currency_card.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToCurrencyCardModelMapper : Mapper<Dbo2DashboardModel, List<CurrencyAccountCardContainer>> {
    override fun map(model: Dbo2DashboardModel): List<CurrencyAccountCardContainer> =
        ArrayList<CurrencyAccountCardContainer>().apply {
            // Null contract or card lists are skipped. Two contracts with two cards and one card
            // give three containers, in contract-then-card order.
            model.currencyContracts?.forEach { currencyContract ->
                currencyContract.cards?.forEach { card ->
                    val container = CurrencyAccountCardContainer(
                        currencyContract,
                        card
                    )
                    add(container)
                }
            }
        }
}
