/*
 * Holds the binding for a placeholder row; the adapter creates it for null entries and never binds
 * data to it.
 */
package ru.ralveno.presentation.ui.fundraise.detailed.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.fundraise.databinding.ItemOrderDetailedPlaceholderBinding

internal class PlaceHolderOrderViewHolder(
    private val binding: ItemOrderDetailedPlaceholderBinding
) : RecyclerView.ViewHolder(binding.root)
