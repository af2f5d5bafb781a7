/*
 * Holds one inflated address row and puts the given string into its address text view. The adapter
 * calls bindAddress each time it binds a row, so the old text is always overwritten.
 */
package ru.ralveno.card_order.ui.card_address.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.CardOrderItemAddressBinding

/**
 * ViewHolder с адресом
 */
internal class AddressViewHolder(
    private val binding: CardOrderItemAddressBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Установка текста элемента адреса
     */
    fun bindAddress(address: String) {
        binding.addressText.text = address
    }
}
