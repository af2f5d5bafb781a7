/*
 * Unpacks the currency contracts of a dashboard model into account containers, one container per
 * contract, in their original order.
 */
package ru.ralveno.example.currency_account.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToCurrencyAccountModelMapper : Mapper<Dbo2DashboardModel, List<CurrencyAccountContainer>> {

    fun toContainers(model: Dbo2DashboardModel): List<CurrencyAccountContainer> {
        val accounts = mutableListOf<CurrencyAccountContainer>()
        // A null contract list is skipped, so the result is then an empty list and never null.
        model.currencyContracts?.forEach {
            accounts.add(CurrencyAccountContainer(it))
        }
        return accounts
    }
}
