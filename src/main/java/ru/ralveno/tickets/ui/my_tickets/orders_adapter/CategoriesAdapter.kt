/*
 * Shows one row per ticket category in an outer RecyclerView. Each row is a CategoryViewHolder
 * that builds its own inner list of events. The show and delete callbacks given here are passed
 * down unchanged to every event row, and setCategories fills or replaces the data.
 */
package ru.ralveno.tickets.ui.my_tickets.orders_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.tickets.data.CategoryItem
import ru.ralveno.tickets.databinding.ItemEventCategoryBinding

class CategoriesAdapter(
    private val showEventAction: (MyTicketOrderModel) -> Unit,
    private val deleteEventAction: (MyTicketOrderModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = arrayListOf<CategoryItem>()

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categories[position], showEventAction, deleteEventAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEventCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list are not
     * seen, then redraws every row.
     */
    fun setCategories(categories: List<CategoryItem>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }
}
