/*
 * Binds a group header row by copying its title into the layout's title view, and nothing else.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemTimelineListGroupHeaderBinding

class LoyaltyGroupHeaderViewHolder(private val binding: ItemTimelineListGroupHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LoyaltyEventItem.GroupHeader) {
        binding.title.text = data.title
    }
}
