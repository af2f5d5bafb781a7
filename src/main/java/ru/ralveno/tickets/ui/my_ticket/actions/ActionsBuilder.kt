/*
 * Builds a fixed action list holding only the download entry.
 */
package ru.ralveno.tickets.ui.my_ticket.actions

import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem

object ActionsBuilder {

    fun getActions(): List<ActionItem> {
        return listOf(
            ActionItem.DOWNLOAD
        )
    }

}
