/*
 * Turns a dashboard model into one account-card container for each card of its master account.
 * Each container pairs the master account, that card and the model's energyModel.
 */
package ru.ralveno.example.account_debit_card.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToAccountCardContainerMapper :
    Mapper<Dbo2DashboardModel?, List<AccountCardContainer>> {

    override fun map(item: Dbo2DashboardModel?): List<AccountCardContainer> =
        when {
            // A null model, or a model with no master account, gives an empty list rather than an
            // error.
            item == null || item.masterAccount == null -> emptyList()
            else -> item.masterAccount!!.let { master ->
                master.cards.map {
                    AccountCardContainer(
                        master,
                        it,
                        item.energyModel
                    )
                }
            }
        }

}
