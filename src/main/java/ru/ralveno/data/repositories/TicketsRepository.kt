/*
 * Contract for fetching all tickets, tickets by source with an optional order id, or a ticket by
 * order, and for deleting a ticket event.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.tickets.DeleteEventRequestModel

interface TicketsRepository {
    fun getAllTickets(): Single<*>
    fun getTickets(source: String, orderId: Long? = null): Single<*>
    fun getTicketByOrder(orderId: Long): Single<*>
    fun deleteTicketEvent(deleteEventRequestModel: DeleteEventRequestModel): Single<*>
}
