/*
 * Defines how the ticket screen obtains its ticket containers.
 */
package ru.ralveno.example.ticket.domain

import ru.ralveno.data.models.containers.TicketContainer

interface TicketInteractor {

    fun getTicketContainers(): List<TicketContainer>
}
