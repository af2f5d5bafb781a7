package ru.ralveno.tickets.ui.my_tickets

/**
 * Opens the ticket shop web view; written from its callers (MyTicketsViewModel, MyTicketsFragment).
 */
data class ShowBuyTickets(val url: String) : MyTicketsViewState()
