/*
 * Shows menu entries in a RecyclerView: setItems swaps in a whole new list and redraws every row,
 * onCreateViewHolder inflates a card per row, and onBindViewHolder hands each entry plus the one
 * shared click listener to its holder.
 */
package ru.ralveno.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemMoreCardBinding

class MenuAdapter(private val listener: (MenuItem) -> Unit) : RecyclerView.Adapter<MenuViewHolder>() {

    private var items = emptyList<MenuItem>()

    /**
     * The id is the entry's enum ordinal, so two copies of one entry in the list would share an
     * id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].ordinal.toLong()
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MenuViewHolder(ItemMoreCardBinding.inflate(inflater, parent, false))
    }

    fun setItems(value: List<MenuItem>) {
        items = value
        notifyDataSetChanged()
    }

}
