/*
 * Holds a timeline section header whose title text and divider visibility are set by separate
 * calls, so a caller can hide the divider on its own.
 */
package ru.ralveno.ui.timeline.list.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.timeline.databinding.ItemTimelineListHeaderLayoutBinding

internal class TimelineHeaderViewHolder(private val binding: ItemTimelineListHeaderLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {


    internal fun bindTitle(text: String?) {
        binding.titleText.text = text
    }

    internal fun setSectionVisible(isVisible: Boolean) {
        binding.dividerView.isVisible = isVisible
    }
}
