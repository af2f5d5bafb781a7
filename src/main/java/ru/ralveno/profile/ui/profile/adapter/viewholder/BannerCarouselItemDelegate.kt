/*
 * Binds a BannerCarouselItemAdapterType to a carousel banner row. It joins the title and message
 * into one label, loads the background with Glide, and sends taps on the row and on the overlay
 * image to the two callbacks. creator pairs the item's view type with a lambda that inflates the
 * binding and builds the holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import com.bumptech.glide.Glide
import ru.ralveno.profile.databinding.ItemBannerForCarouselBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BannerCarouselItemDelegate(
    private val binding: ItemBannerForCarouselBinding,
    private val onClick: (BannerCarouselItemAdapterType) -> Unit,
    private val onHideClick: (BannerCarouselItemAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerCarouselItemAdapterType>(binding.root) {

    override fun bind(item: BannerCarouselItemAdapterType) {
        super.bind(item)

        // A newline is added only when both parts are present: title "A" and message "B" give
        // "A\nB", a single part shows alone, and two nulls give an empty label.
        val titleString = buildString {
            item.title?.let { title -> append(title) }
            item.message?.let { message ->
                item.title?.let { append("\n") }
                append(message)
            }
        }

        binding.titleText.text = titleString

        Glide.with(itemView.context)
            .load(item.backgroundUrl)
            .into(binding.image)

        // Listeners are set again on each bind, so a recycled holder passes the item it now shows
        // rather than an earlier one.
        binding.root.setDebouncedClickListener { onClick(item) }
        binding.overlayImage.setDebouncedClickListener { onHideClick(item) }
    }

    companion object {

        private fun createViewHolder(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
            group: ViewGroup
        ): BannerCarouselItemDelegate {
            return BannerCarouselItemDelegate(group.createBinding(ItemBannerForCarouselBinding::inflate), onClick, onHideClick)
        }

        fun creator(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit
        ) = BannerCarouselItemAdapterType.getViewType() to { group: ViewGroup ->
            createViewHolder(onClick, onHideClick, group)
        }
    }
}
