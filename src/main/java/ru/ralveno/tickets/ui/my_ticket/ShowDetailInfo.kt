/*
 * Holds everything the ticket detail view shows for one order, built once in MyTicketViewModel's
 * constructor. Its fields are private and exposed only through getters. As a data class, its
 * equals, hashCode and toString cover all eleven constructor properties.
 */
package ru.ralveno.tickets.ui.my_ticket

import ru.ralveno.data.models.postbankdbo.model.tickets.TicketStatus
import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem

data class ShowDetailInfo(

    private val actionName: String,
    private val status: TicketStatus?,
    private val headerIconName: String?,
    private val headerImageName: String?,
    private val actionSubtitle: String,
    private val whenDateString: String,
    private val ticketsCount: Int,
    private val venueName: String,
    private val venueAddress: String,
    private val actionsList: List<ActionItem>,
    private val hasCultureCard: Boolean

) : MyTicketViewState() {

    fun getActionName(): String {
        return actionName
    }

    fun getActionSubtitle(): String {
        return actionSubtitle
    }

    fun getActionsList(): List<ActionItem> {
        return actionsList
    }

    fun getHasCultureCard(): Boolean {
        return hasCultureCard
    }

    fun getHeaderIconName(): String? {
        return headerIconName
    }

    fun getHeaderImageName(): String? {
        return headerImageName
    }

    fun getStatus(): TicketStatus? {
        return status
    }

    fun getTicketsCount(): Int {
        return ticketsCount
    }

    fun getVenueAddress(): String {
        return venueAddress
    }

    fun getVenueName(): String {
        return venueName
    }

    fun getWhenDateString(): String {
        return whenDateString
    }
}
