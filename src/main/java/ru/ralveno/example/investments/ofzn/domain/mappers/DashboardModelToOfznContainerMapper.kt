/*
 * Flattens the dashboard's federal bonds into one OfznContainer per bond and ofzn pair, in source
 * order; any null level contributes nothing.
 */
package ru.ralveno.example.investments.ofzn.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToOfznContainerMapper : Mapper<Dbo2DashboardModel?, List<OfznContainer>> {

    override fun map(dashboardModel: Dbo2DashboardModel?): List<OfznContainer> {
        return arrayListOf<OfznContainer>().apply {
            // Example: bonds with 2 and 3 ofzns plus one with null ofzns give 5 containers.
            dashboardModel?.investments?.federalBonds?.forEach { bond ->
                bond.ofzns?.forEach { ofzn ->
                    add(OfznContainer(bond, ofzn))
                }
            }
        }
    }
}
