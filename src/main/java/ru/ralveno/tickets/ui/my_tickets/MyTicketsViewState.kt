/*
 * Base type for states the view model sends to the screen.
 */
package ru.ralveno.tickets.ui.my_tickets

sealed class MyTicketsViewState
