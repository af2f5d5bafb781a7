/*
 * Shows personal services in a RecyclerView, choosing a small or big row layout from each
 * service's weight. setItems replaces the whole list and redraws every row. The listener from
 * setOnItemClickListener is handed to each holder only at bind time, so a listener set later
 * reaches a row only when that row is bound again.
 */
package ru.ralveno.ui.products.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.personalservices.PersonalService
import ru.ralveno.products.databinding.ItemProductsPersonalServiceBigBinding
import ru.ralveno.products.databinding.ItemProductsPersonalServiceSmallBinding
import ru.ralveno.ui.products.adapters.viewholders.PersonalServiceViewHolder

class PersonalServicesAdapter : RecyclerView.Adapter<PersonalServiceViewHolder>() {

    private var onItemClickListener: ((PersonalService) -> Unit)? = null
    private var items = listOf<PersonalService>()

    override fun getItemCount(): Int = items.size

    /**
     * The weight doubles as the view type, so only weights 1 and 2 can be created, and any other
     * value throws in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].weight

    override fun onBindViewHolder(holder: PersonalServiceViewHolder, position: Int) = holder.bind(
        personalService = items[position],
        listener = onItemClickListener
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PersonalServiceViewHolder(
        binding = when (viewType) {
            1 -> ItemProductsPersonalServiceSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            2 -> ItemProductsPersonalServiceBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> throw UnsupportedOperationException("weight = $viewType is not supported")
        }
    )

    fun setItems(value: List<PersonalService>) {
        items = value
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((PersonalService) -> Unit)?) {
        this.onItemClickListener = listener
    }
}
