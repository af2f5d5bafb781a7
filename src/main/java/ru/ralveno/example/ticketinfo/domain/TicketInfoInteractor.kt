/*
 * Defines the domain contract that supplies ticket-info containers for display.
 */
package ru.ralveno.example.ticketinfo.domain

import ru.ralveno.data.models.containers.TicketInfoContainer

interface TicketInfoInteractor {
    fun getTicketInfoContainers(): List<TicketInfoContainer>
}
