/*
 * Holds the inflated loading-row layout for a RecyclerView and binds no data to it.
 */
package ru.ralveno.ui.products.adapters

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemProductsTemplateLoadingBinding

class LoadingViewHolder(private val binding: ItemProductsTemplateLoadingBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Removes any click handler set on the row's root view.
        binding.root.setOnClickListener(null)
    }
}
