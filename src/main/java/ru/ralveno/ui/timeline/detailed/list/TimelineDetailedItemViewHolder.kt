/*
 * Plain row that shows a caption pair as title and value. Tapping anywhere on the row passes the
 * whole pair, which may be null, to copyAction so the host can copy it.
 */
package ru.ralveno.ui.timeline.detailed.list

import android.widget.TextView
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.timeline.databinding.ItemTimelineDetailedListBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TimelineDetailedItemViewHolder(
    private val binding: ItemTimelineDetailedListBinding,
    private val copyAction: (Pair<String?, String?>?) -> Unit
) : TimelineDetailedViewHolder(binding.root) {

    private val titleView: TextView = binding.viewTitle
    private val dataView: TextView = binding.viewData

    override fun bind(data: TimelineDetailedListItem) {
        titleView.text = data.captions?.first
        dataView.text = data.captions?.second
        itemView.setDebouncedClickListener { copyAction(data.captions) }
    }
}
