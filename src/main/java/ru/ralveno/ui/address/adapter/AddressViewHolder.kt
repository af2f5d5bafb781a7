/*
 * Holds one inflated address row and writes the given text into its address label.
 */
package ru.ralveno.ui.address.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemAddressBinding

class AddressViewHolder(
    private val binding: ItemAddressBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun showAddress(address: String) {
        binding.addressText.text = address
    }
}
