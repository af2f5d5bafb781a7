/*
 * Binds the header row of the detailed timeline: the event title, a route line, a thumbnail and a
 * coloured top divider for the event's category. bind calls the three helpers in turn. Each helper
 * reads only the part of the item it needs and accepts a null event or category.
 */
package ru.ralveno.ui.timeline.detailed.list

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.ItemTimelineDetailedListHeaderBinding
import ru.ralveno.utils.glide.PochtaGlide

class TimelineDetailedHeaderViewHolder(
    private val binding: ItemTimelineDetailedListHeaderBinding
) : TimelineDetailedViewHolder(binding.root) {

    override fun bind(data: TimelineDetailedListItem) {
        binding.extraText.text = data.event?.title
        bindDirections(data.event)
        bindImage(binding.root, data.event)
        bindCategory(binding.root, data.category)
    }

    private fun bindCategory(view: View, categoryModel: TimelineEventCategoryModel?) {
        val context = view.context
        // Without a category the divider is hidden entirely rather than tinted.
        if (categoryModel != null) {
            binding.dividerTop.visibility = View.VISIBLE

            // Falls back to the default colour when the category colour can't be parsed
            val color = try {
                Color.parseColor(categoryModel.color)
            } catch (e: Exception) {
                ContextCompat.getColor(context, R.color.timeline_category_default)
            }
            binding.dividerTop.setBackgroundColor(color)
        } else {
            binding.dividerTop.visibility = View.GONE
        }
    }

    private fun bindDirections(model: TimelineEventModel?) {
        val textFrom = model?.descriptions?.directionFrom
        val textTo = model?.descriptions?.directionTo
        // The origin is preferred; if it is null or empty, the destination is shown as is, even if
        // that is null too. Example: directionFrom "" and directionTo "B" shows B.
        if (!textFrom.isNullOrEmpty()) {
            binding.dateText.text = textFrom
        } else {
            binding.dateText.text = textTo
        }
    }

    private fun bindImage(view: View, model: TimelineEventModel?) {
        loadImage(view, model)
    }

    private fun loadImage(view: View, model: TimelineEventModel?) {
        // No load starts when the event or its imageName is null, and avatarOne is left as it was.
        // Otherwise the placeholder shows until the thumbnail arrives.
        model?.imageName?.let { name ->
            view.context.let {
                PochtaGlide.loadThumbnail(it, name)
                    .placeholder(R.drawable.timeline_event_image_default)
                    .into(binding.avatarOne)
            }
        }
    }
}
