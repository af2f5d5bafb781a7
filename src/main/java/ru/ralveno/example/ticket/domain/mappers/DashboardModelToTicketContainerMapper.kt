/*
 * Wraps each entry of the dashboard's ticket order list in a TicketContainer and keeps the list's
 * order. A missing model, tickets block or order list gives an empty list.
 */
package ru.ralveno.example.ticket.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToTicketContainerMapper : Mapper<Dbo2DashboardModel?, List<TicketContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<TicketContainer> {
        val modelList = model?.tickets?.order ?: return emptyList()
        return modelList.map { TicketContainer(it) }
    }
}
