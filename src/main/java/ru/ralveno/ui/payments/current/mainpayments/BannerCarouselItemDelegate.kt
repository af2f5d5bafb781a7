/*
 * Shows one banner in a carousel list and forwards its taps. bind joins the title and message into
 * the title text, loads the background URL into the image with Glide, and sets debounced click
 * handlers. A tap on the whole card calls onClick, and a tap on the overlay image calls
 * onHideClick. creator pairs the banner view type with a factory that inflates the binding from
 * the parent and builds the holder.
 */
package ru.ralveno.ui.payments.current.mainpayments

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
        binding.run {
            // Title "A" with message "B" gives "A\nB". Only one of the two gives just that text,
            // and both null give an empty string.
            titleText.text = buildString {
                item.title?.let { append(it) }
                item.message?.let {
                    if (item.title != null) append("\n")
                    append(it)
                }
            }

            Glide.with(itemView.context)
                .load(item.backgroundUrl)
                .into(image)

            // The handlers are set again on every bind and capture the item being bound, so a
            // reused holder calls back with its current item.
            root.setDebouncedClickListener {
                onClick.invoke(item)
            }
            overlayImage.setDebouncedClickListener {
                onHideClick.invoke(item)
            }
        }
    }

    companion object {
        fun createDelegate(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
            parent: ViewGroup
        ): BannerCarouselItemDelegate {
            return BannerCarouselItemDelegate(parent.createBinding(ItemBannerForCarouselBinding::inflate), onClick, onHideClick)
        }

        /**
         * The pair's key is the same viewType that every BannerCarouselItemAdapterType returns,
         * which links these items to this factory.
         */
        fun creator(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
        ) = BannerCarouselItemAdapterType.viewType to { parent: ViewGroup ->
            createDelegate(onClick, onHideClick, parent)
        }
    }
}
