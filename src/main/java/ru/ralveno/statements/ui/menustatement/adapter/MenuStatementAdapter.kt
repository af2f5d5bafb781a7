/*
 * Shows Statement items in a RecyclerView, one MenuStatementViewHolder per row, and passes a
 * tapped Statement to onItemClick. The adapter keeps its own copy of the list, and updateItems
 * replaces that copy whole and redraws every row.
 */
package ru.ralveno.statements.ui.menustatement.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.statements.Statement
import ru.ralveno.statements.databinding.MenuStatementItemBinding
import ru.ralveno.statements.ui.menustatement.adapter.viewholders.MenuStatementViewHolder

internal class MenuStatementAdapter(
    private val onItemClick: (Statement) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the adapter's own copy of the rows. Only updateItems changes it, so getItemCount and
     * onBindViewHolder always read the same list.
     */
    private val items = mutableListOf<Statement>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuStatementViewHolder(
            MenuStatementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder returns a MenuStatementViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuStatementViewHolder).bind(items[position])
    }

    internal fun updateItems(list: List<Statement>) {
        items.clear()
        items.addAll(list)
        // The list is replaced whole, so a full refresh is signalled instead of per-item changes.
        notifyDataSetChanged()
    }
}
