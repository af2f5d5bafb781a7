/*
 * Shows a list of nullable addresses in a RecyclerView and reports taps back through an optional
 * callback. setAddresses replaces the whole list and redraws every row. When a row is tapped, its
 * debounced click looks up the address at that position and forwards it only if the address is not
 * null.
 */
package ru.ralveno.ui.address.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemAddressBinding
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AddressSelectorAdapter(
    private val onAddressSelected: ((AddressModel) -> Unit)?
) : RecyclerView.Adapter<AddressViewHolder>() {

    private var addresses: List<AddressModel?> = emptyList()

    private fun dispatchItemClick(position: Int) {
        // A null entry or a missing callback makes the tap do nothing.
        addresses[position]?.let { onAddressSelected?.invoke(it) }
    }

    override fun getItemCount(): Int = addresses.size

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of the address text, and null entries or null text give 0, so
        // rows with equal text share an id.
        return addresses[position]?.addressValue?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.showAddress(addresses[position]?.addressValue ?: "")

        // The listener keeps the position from bind time. It stays correct only because every list
        // change goes through notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setDebouncedClickListener {
            dispatchItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        binding = ItemAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun setAddresses(value: List<AddressModel?>) {
        addresses = value
        notifyDataSetChanged()
    }
}
