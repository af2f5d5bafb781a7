package ru.ralveno.tickets.ui.my_ticket

/**
 * Asks where to save the ticket pdf; used by MyTicketViewModel and MyTicketFragment.
 */
data class ShowSavePdf(val fileName: String) : MyTicketViewState()
