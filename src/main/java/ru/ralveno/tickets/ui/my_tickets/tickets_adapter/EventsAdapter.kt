/*
 * Lists the orders of one category, creating an EventViewHolder per item and passing each one the
 * same show and delete callbacks; setEvents replaces the whole list.
 */
package ru.ralveno.tickets.ui.my_tickets.tickets_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.tickets.databinding.ItemEventBinding

class EventsAdapter(
    private val showEventAction: (MyTicketOrderModel) -> Unit,
    private val deleteEventAction: (MyTicketOrderModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val events = arrayListOf<MyTicketOrderModel>()

    override fun getItemCount(): Int = events.size

    /**
     * The cast holds because onCreateViewHolder only creates EventViewHolder and there is a single
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventViewHolder).bind(events[position], showEventAction, deleteEventAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    /**
     * Copies the orders into the adapter's own list and redraws every row, with no per-item change
     * tracking.
     */
    fun setEvents(events: List<MyTicketOrderModel>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }
}
