/*
 * Binds one category row: it sets the title, then fills a fresh EventsAdapter with the category's
 * events and sets it on the row's nested RecyclerView.
 */
package ru.ralveno.tickets.ui.my_tickets.orders_adapter

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.tickets.data.CategoryItem
import ru.ralveno.tickets.databinding.ItemEventCategoryBinding
import ru.ralveno.tickets.ui.my_tickets.tickets_adapter.EventsAdapter

class CategoryViewHolder(
    private val binding: ItemEventCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: CategoryItem,
             showEventAction: (MyTicketOrderModel) -> Unit,
             deleteEventAction: (MyTicketOrderModel) -> Unit) {
        binding.categoryTitle.setText(category.categoryName)
        // A new adapter on each bind means a recycled row never keeps the previous category's
        // events.
        val adapter = EventsAdapter(showEventAction, deleteEventAction)
        adapter.setEvents(category.events)
        binding.recyclerView.adapter = adapter
    }
}
