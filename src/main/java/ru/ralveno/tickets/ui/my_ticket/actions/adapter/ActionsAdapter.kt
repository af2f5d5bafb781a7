/*
 * Shows ticket actions as RecyclerView rows, each drawn by an ActionViewHolder that receives the
 * adapter's click callback. The caller hands in a new list through setItems, which replaces the
 * adapter's own copy and redraws every row.
 */
package ru.ralveno.tickets.ui.my_ticket.actions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.tickets.databinding.ItemDetailTicketActionBinding
import ru.ralveno.tickets.ui.my_ticket.actions.adapter.viewmodels.ActionViewHolder
import ru.ralveno.tickets.ui.my_ticket.actions.model.ActionItem

class ActionsAdapter(private val listener: (ActionItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ActionItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionViewHolder).bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).let {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            ItemDetailTicketActionBinding.inflate(it,parent,false)
        }
        return ActionViewHolder(root)
    }

    fun setItems(list: List<ActionItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
