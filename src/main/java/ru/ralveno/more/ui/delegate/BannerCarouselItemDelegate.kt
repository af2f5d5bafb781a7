/*
 * Binds one banner item to a card: its text, its Glide-loaded background and two click callbacks
 * that each receive the bound item. createDelegatePair pairs the item's VIEW_TYPE with a factory
 * that inflates the card binding, so an adapter can build these holders by view type.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup
import com.bumptech.glide.Glide
import ru.ralveno.more.databinding.ItemBannerForCarouselBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class BannerCarouselItemDelegate(
    private val binding: ItemBannerForCarouselBinding,
    private val onClick: (BannerCarouselItemAdapterType) -> Unit,
    private val onHideClick: (BannerCarouselItemAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerCarouselItemAdapterType>(binding.root) {
    override fun bind(data: BannerCarouselItemAdapterType) {
        super.bind(data)
        // Joins title and message with a newline only when both are present. Title "A" and message
        // "B" give "A\nB", a message alone gives "B", and two nulls give an empty string.
        binding.bannerTitle.text = buildString {
            if (data.title != null) append(data.title)
            if (data.message != null) {
                if (data.title != null) append("\n")
                append(data.message)
            }
        }
        Glide.with(itemView.context)
            .load(data.backgroundUrl)
            .into(binding.bannerImage)
        // The listeners are set again on every bind so that a recycled holder reports the item it
        // currently shows, not an earlier one.
        binding.root.setDebouncedClickListener {
            onClick(data)
        }
        // The badge has a listener of its own, so a tap on it goes to onHideClick rather than
        // onClick.
        binding.bannerBadge.setDebouncedClickListener {
            onHideClick(data)
        }
    }

    companion object {
        fun createDelegatePair(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit
        ) = BannerCarouselItemAdapterType.VIEW_TYPE to { parent : ViewGroup ->
            createViewHolder(
                onClick = onClick,
                onHideClick = onHideClick,
                parent = parent
            )
        }

        private fun createViewHolder(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
            parent: ViewGroup
        ): BannerCarouselItemDelegate = BannerCarouselItemDelegate(
            binding = parent.createBinding(ItemBannerForCarouselBinding::inflate),
            onClick = onClick,
            onHideClick = onHideClick
        )
    }

}
