/*
 * Wraps each fundraise entry of the dashboard in its own container and keeps their order. A
 * missing model or a missing list gives an empty list.
 */
package ru.ralveno.example.fundraise.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToFundraiseContainerMapper : Mapper<Dbo2DashboardModel?, List<FundraiseContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<FundraiseContainer> {
        model ?: return emptyList()
        // A null entry inside the list throws NullPointerException through the !! operator instead
        // of being skipped.
        return model.fundraises?.map { item ->
            FundraiseContainer(fundraiseGeneral = item!!)
        } ?: emptyList()
    }
}
