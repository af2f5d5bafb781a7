package ru.ralveno.tickets.ui.my_tickets

/**
 * Opens the ticket shop web view; used by MyTicketsViewModel and MyTicketsFragment.
 */
data class ShowBuyTickets(val url: String) : MyTicketsViewState()
