/*
 * Wraps each chip data entry of a dashboard model in its own chip container, keeping the source
 * order.
 */
package ru.ralveno.example.header_chips.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

internal class DashboardModelToChipsContainerMapper: Mapper<Dbo2DashboardModel?, List<DashboardChipsContainer>> {
    override fun map(model: Dbo2DashboardModel?): List<DashboardChipsContainer> {
        // A null model or null chip list yields emptyList(); a null entry inside the list throws
        // NullPointerException through !!.
        return model?.chipsDataModels?.fold(mutableListOf<DashboardChipsContainer>()) { acc, item -> acc.apply { add(DashboardChipsContainer(item!!)) } } ?: emptyList()
    }
}
