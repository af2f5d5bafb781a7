/*
 * Sealed base type of the states MyTicketViewModel emits through its LiveData.
 */
package ru.ralveno.tickets.ui.my_ticket

sealed class MyTicketViewState
