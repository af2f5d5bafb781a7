/*
 * Turns a dashboard model into at most one ticket-info container, produced only when the
 * dashboard's tickets section sets the flag to show the menu information.
 */
package ru.ralveno.example.ticketinfo.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketInfoModel

class DashboardModelToTicketInfoContainerMapper :
    Mapper<Dbo2DashboardModel?, List<TicketInfoContainer>> {

    override fun map(model: Dbo2DashboardModel?): List<TicketInfoContainer> {
        // A null dashboard or an absent tickets section ends the mapping here with an empty list.
        val ticketInfoData = model?.tickets ?: return emptyList()

        return if (ticketInfoData.showTicketMenuInformation) {
            // label1 becomes the model text and label2 its url, passed through unchanged.
            listOf(
                TicketInfoContainer(
                    modelq = TicketInfoModel(
                        text = ticketInfoData.label1,
                        url = ticketInfoData.label2
                    )
                )
            )
        } else {
            emptyList()
        }
    }

}
