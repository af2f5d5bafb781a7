/*
 * Row for an item carrying a URL: it shows only the item's second caption and passes the URL to
 * itemSelected when either the text or the whole row is tapped. A null callback makes taps do
 * nothing.
 */
package ru.ralveno.ui.timeline.detailed.list

import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.timeline.databinding.ItemTimelineDetailedListBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TimelineDetailedActionViewHolder(
    private val binding: ItemTimelineDetailedListBinding,
    private val itemSelected: ((String) -> Unit)?
) : TimelineDetailedViewHolder(binding.root) {

    override fun bind(data: TimelineDetailedListItem) {
        binding.viewData.text = data.captions?.second
        binding.viewData.setDebouncedClickListener { itemSelected?.invoke(data.url) }
        binding.root.setDebouncedClickListener { itemSelected?.invoke(data.url) }
    }
}
