/*
 * Picks the account contracts out of a possibly null dashboard model and wraps each one with the
 * dashboard's energy model.
 */
package ru.ralveno.example.safe_account.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.AccountContractContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToSafeAccountContainerMapper
    : Mapper<Dbo2DashboardModel?, List<AccountContractContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<AccountContractContainer> {
        // Returns an empty list when the dashboard or its cardContracts is null. For example,
        // contracts of types ACC, CARD and ACC_BOX give two containers, in their original order.
        return model?.let { dashboard ->
            dashboard.cardContracts
                ?.filter { it.productType == "ACC" || it.productType == "ACC_BOX" }
                ?.map {
                    AccountContractContainer(
                        model = it,
                        energyModel = dashboard.energyModel
                    )
                }
        } ?: listOf()

    }

}
