/*
 * Flattens a dashboard model into one container per pair of federal bond and broker account,
 * pairing each account with the bond that lists it. For example, a bond with two accounts yields
 * two containers.
 */
package ru.ralveno.example.investments.brokeraccount.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToBrokerAccountContainerMapper :
    Mapper<Dbo2DashboardModel, List<BrokerAccountContainer>> {

    fun toBrokerAccountContainers(model: Dbo2DashboardModel?): List<BrokerAccountContainer> {
        return mutableListOf<BrokerAccountContainer>().apply {
            // A null model, null investments or null bond list yields an empty list, and a bond
            // whose accounts are null adds nothing.
            model?.investments?.federalBonds?.forEach {
                it.brokerAccounts?.forEach { account ->
                    add(BrokerAccountContainer(it, account))
                }
            }
        }
    }
}
