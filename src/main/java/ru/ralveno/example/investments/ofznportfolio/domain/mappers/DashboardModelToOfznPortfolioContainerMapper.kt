/*
 * Turns a dashboard model into one portfolio container per federal bond entry. A null model, null
 * investments or a null bond list all give an empty list.
 */
package ru.ralveno.example.investments.ofznportfolio.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToOfznPortfolioContainerMapper : Mapper<Dbo2DashboardModel?, List<OfznPortfolioContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<OfznPortfolioContainer> {
        val investments = model?.investments?.federalBonds

        return investments?.map { OfznPortfolioContainer(it) } ?: emptyList()
    }
}
