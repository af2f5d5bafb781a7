/*
 * Binds a button that shows the item's title and calls a listener with no arguments, so the caller
 * decides which period to load.
 */
package ru.ralveno.ui.timeline.list.viewholder

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.timeline.TimelineAnotherPeriodItem
import ru.ralveno.timeline.databinding.ItemTimelineLoadAnotherPeriodBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class TimelineLoadAnotherPeriodViewHolder(private val binding: ItemTimelineLoadAnotherPeriodBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: TimelineAnotherPeriodItem, itemClickListener: () -> Unit) {
        binding.buttonLoadAnotherPeriod.text = model.title
        // Repeated taps within 400 ms are debounced.
        binding.buttonLoadAnotherPeriod.setDebouncedClickListener(400L) { itemClickListener.invoke() }
    }

}
