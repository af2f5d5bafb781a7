/*
 * Binds a multibonus banner card: three labels come from the banner data, a tap on the whole card
 * calls one listener, and a tap on the close icon calls another, each with the same item.
 */
package ru.ralveno.ui.timeline.list.viewholder

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.timeline.TimelineBannerItem
import ru.ralveno.timeline.databinding.ItemMultibonusBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class MultibonusBannerViewHolder(
    private val binding: ItemMultibonusBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: TimelineBannerItem,
        itemClickListener: ((TimelineBannerItem) -> Unit)?,
        itemCloseClickListener: ((TimelineBannerItem) -> Unit)?
    ) = with(binding) {
        subtitleTextView.text = item.data.name
        amountTextView.text = item.data.mainLabel
        titleTextView.text = item.data.subLabel


        // A 400 ms debounce drops repeated taps, and a null listener makes the tap do nothing.
        root.setDebouncedClickListener(400L) {
            itemClickListener?.invoke(item)
        }
        closeIcon.setDebouncedClickListener(400L) {
            itemCloseClickListener?.invoke(item)
        }
    }
}
