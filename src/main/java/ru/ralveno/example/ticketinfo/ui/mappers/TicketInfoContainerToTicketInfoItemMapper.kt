/*
 * Builds the item model that TicketInfoItemDelegate shows from a TicketInfoContainer, taking text
 * and url from the wrapped model and modelType from the container.
 */
package ru.ralveno.example.ticketinfo.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.example.ticketinfo.ui.delegates.TicketInfoItemDelegate

class TicketInfoContainerToTicketInfoItemMapper :
    Mapper<TicketInfoContainer, TicketInfoItemDelegate.TicketInfoItemModel> {
    override fun map(model: TicketInfoContainer): TicketInfoItemDelegate.TicketInfoItemModel {
        // Each mapped item gets the same fixed order of 0.1, whatever the container holds.
        return TicketInfoItemDelegate.TicketInfoItemModel(
            text = model.model.text,
            url = model.model.url,
            modelType = model.modelType,
            order = 0.1
        )
    }
}
