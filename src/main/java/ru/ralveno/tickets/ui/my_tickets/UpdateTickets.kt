/*
 * Screen state carrying the filter chips and the category groups to show.
 */
package ru.ralveno.tickets.ui.my_tickets

import ru.ralveno.tickets.data.CategoryItem
import ru.ralveno.tickets.data.FilterItem

internal data class UpdateTickets(
    val filterItems: List<FilterItem>,
    val categories: List<CategoryItem>
) : MyTicketsViewState()
