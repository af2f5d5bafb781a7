/*
 * Shows filter chips in a RecyclerView: setFilters replaces the held list and redraws all rows,
 * and each row is bound by FilterViewHolder with the click callback given at construction.
 */
package ru.ralveno.tickets.ui.my_tickets.filter_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.tickets.data.FilterItem
import ru.ralveno.tickets.databinding.ItemTicketFilterBinding

internal class FilterAdapter(
    private val filterAction: (FilterItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<FilterItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FilterViewHolder.
        val item = items[position]
        (holder as FilterViewHolder).bind(item, filterAction)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val binding = ItemTicketFilterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    /**
     * Copies the elements of the passed list, so later changes to that list show only after
     * another call; notifyDataSetChanged then rebinds every row.
     */
    fun setFilters(filters: List<FilterItem>) {
        items.clear()
        items.addAll(filters)

        notifyDataSetChanged()
    }
}
