package ru.ralveno.tickets.ui.my_ticket

/**
 * Asks where to save the ticket pdf; written from its callers (MyTicketViewModel, MyTicketFragment).
 */
data class ShowSavePdf(val fileName: String) : MyTicketViewState()
