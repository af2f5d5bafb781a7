/*
 * Turns a TicketContainer into a TicketItemModel for the ticket list. It joins the optional
 * category and the action name into a title and reformats the start date into display text. It
 * then copies the image name, order id and model type.
 */
package ru.ralveno.example.ticket.ui.mappers

import java.text.SimpleDateFormat
import java.util.Date
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.example.ticket.ui.delegates.TicketItemDelegate

class TicketContainerToTicketItemMapper : Mapper<TicketContainer, TicketItemDelegate.TicketItemModel> {
    override fun map(model: TicketContainer): TicketItemDelegate.TicketItemModel {
        val list = arrayListOf<String>()
        val categoryName = model.model.categoryName
        if (categoryName !== null) list.add(categoryName)
        list.add(model.model.actionName)
        // With category "Concert" and action "Rock" this gives "Concert • Rock"; a null category
        // leaves just "Rock".
        val title = list.run { joinToString(separator = " \u2022 ") }
        var date = ""
        try {
            // Both formats are built on each call with the default locale, so the output month and
            // weekday names follow the device locale.
            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val dt: Date = simpleDateFormat1.parse(model.model.dateStart)

            val simpleDateFormat2 = SimpleDateFormat("dd MMM, E, HH:mm")
            date = simpleDateFormat2.format(dt)
        } catch (e: Exception) {
            // an unparsable start date leaves the date text empty
        }

        return TicketItemDelegate.TicketItemModel(
                titleText = title,
                whenDateString = date,
                imageName = model.model.imageName,
                idForClick = model.model.orderId,
                modelType = model.modelType,
                order = 0.1
        )
    }
}
