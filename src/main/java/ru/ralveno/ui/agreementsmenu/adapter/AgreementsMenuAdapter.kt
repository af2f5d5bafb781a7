/*
 * Shows menu items in a RecyclerView. updateItems replaces the backing list, and each row is an
 * ItemViewHolder built from one inflated layout. Binding passes the item and the constructor's
 * callback, so a tap reports that row's item.
 */
package ru.ralveno.ui.agreementsmenu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.agreements.databinding.ItemMenuProductBinding
import ru.ralveno.ui.agreementsmenu.adapter.viewholders.ItemViewHolder
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem

class AgreementsMenuAdapter(
    private val listener: (AgreementsMenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val items = mutableListOf<AgreementsMenuItem>()

    private fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(getItem(position), listener)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMenuProductBinding.inflate(LayoutInflater.from(container.context), container, false) 
        return ItemViewHolder(binding)
    }

    /**
     * Clears before adding, so the rows always mirror the latest set in its iteration order, and
     * then every row is redrawn.
     */
    fun updateItems(list: Set<AgreementsMenuItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
