/*
 * Shows addresses as rows, each showing its address value as text. Clicking a row passes that
 * row's AddressModel to the listener, and a null listener makes clicks do nothing. setAddresses
 * replaces the whole list and redraws every row.
 */
package ru.ralveno.card_order.ui.card_address.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.CardOrderItemAddressBinding
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Адаптер выбора адреса
 *
 * @param listener - колбек выбора адреса
 */
internal class AddressSelectorAdapter(
    private val listener: ((AddressModel) -> Unit)?
) : RecyclerView.Adapter<AddressViewHolder>() {
    /**
     * Starts empty, so no rows are drawn until setAddresses is called.
     */
    private var items = listOf<AddressModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = CardOrderItemAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // A null addressValue is shown as empty text.
        holder.bindAddress(items[position].addressValue ?: "")
        holder.itemView.setDebouncedClickListener { listener?.invoke(items[position]) }
    }

    override fun getItemCount() = items.size

    /**
     * Rows with equal address text get the same id, and so do rows whose text is null, since both
     * give 0.
     */
    override fun getItemId(position: Int): Long =
        items[position].addressValue?.hashCode()?.toLong() ?: 0L

    /**
     * Бинд элементов
     */
    fun setAddresses(value: List<AddressModel>) {
        items = value
        // Rebinds every row, so each click handler reads its position against the new list.
        notifyDataSetChanged()
    }
}
