/*
 * Wraps the static dots-and-arrow row of the grace list, and it binds no data.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemGracePeriodDotsAndArrowBinding

class GraceArrowViewHolder(private val binding: ItemGracePeriodDotsAndArrowBinding) :
    RecyclerView.ViewHolder(binding.root)
