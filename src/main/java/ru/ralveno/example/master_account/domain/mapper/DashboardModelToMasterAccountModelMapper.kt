/*
 * Turns a dashboard model into a list of at most one AccountContainer, built from the master
 * account with the model's energy model; with no master account the list is empty.
 */
package ru.ralveno.example.master_account.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

internal class DashboardModelToMasterAccountModelMapper :
    Mapper<Dbo2DashboardModel, List<AccountContainer>> {

    fun convert(model: Dbo2DashboardModel): List<AccountContainer> {
        val items = mutableListOf<AccountContainer>()

        // мастер-счёт
        val masterAccount = model.masterAccount
        if (masterAccount != null) {
            items += AccountContainer(masterAccount, model.energyModel)
        }

        return items
    }
}
