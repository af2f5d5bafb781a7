/*
 * Wraps the static dots row of the grace list, and it binds no data.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemGracePeriodDotsBinding

class GraceDotsViewHolder(private val binding: ItemGracePeriodDotsBinding) :
    RecyclerView.ViewHolder(binding.root)
