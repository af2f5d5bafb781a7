/*
 * Binds a horizontal banner with an image, two texts and an optional chip, and sends a tap with
 * the item's group key to the callback. The chip view shows only when the item has chips. Its
 * background tint comes from the chip's color string, and falls back to the tint the view had when
 * the holder was created. The companion pairs the banner view type with a factory for the holder.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ru.ralveno.products_showcase.databinding.ItemHorizontalWithImageBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setBackgroundTint
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class HorizontalBannerViewHolderDelegate(
    private val binding: ItemHorizontalWithImageBinding,
    private val onClick: (groupKey: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemHorizontalBannerAdapterType>(binding.root) {

    /**
     * Captured once at construction, before any bind changes it, so the fallback restores the
     * layout's own tint even after a recycled holder was tinted.
     */
    private val defaultTitleTint: ColorStateList? = ViewCompat.getBackgroundTintList(binding.titleView)

    private fun handleClick(
        holder: HorizontalBannerViewHolderDelegate,
        item: ItemHorizontalBannerAdapterType
    ) {
        holder.onClick(item.groupKey)
    }

    override fun bind(item: ItemHorizontalBannerAdapterType) {
        super.bind(item)
        // The listener is rebound on each bind so taps report the current item's group key.
        binding.root.setDebouncedClickListener { handleClick(this, item) }
        binding.valueView.text = item.title
        binding.subtitleView.text = item.subtitle

        // With no chips, the view is hidden and its text is set to null.
        binding.titleView.isVisible = item.chips != null
        binding.titleView.text = item.chips?.title
        try {
            // Color.parseColor accepts strings such as "#FF0000" and throws on a malformed string,
            // and on a null one when chips or their color is missing.
            binding.titleView.setBackgroundTint(Color.parseColor(item.chips?.backgroundColor))
        } catch (e: Exception) {
            // Missing or malformed color: the status is reset to its default tint
            ViewCompat.setBackgroundTintList(binding.titleView, defaultTitleTint)
        }
        // The image is always loaded, even when imageName is empty; how that case looks is up to
        // IconUtils.
        IconUtils.loadCatalogueImageWithTemplate(binding.imageView, item.imageName, null)
    }

    companion object {
        /**
         * Each call of the returned lambda inflates a new binding and wires it to the same click
         * callback.
         */
        fun creator(onClick: (groupKey: String) -> Unit):
                Pair<Int, (ViewGroup) -> HorizontalBannerViewHolderDelegate> {
            return ItemHorizontalBannerAdapterType.VIEW_TYPE to { parent ->
                createViewHolder(onClick, parent)
            }
        }

        private fun createViewHolder(
            onClick: (groupKey: String) -> Unit,
            parent: ViewGroup
        ): HorizontalBannerViewHolderDelegate {
            val binding = parent.createBinding(ItemHorizontalWithImageBinding::inflate)
            return HorizontalBannerViewHolderDelegate(binding, onClick)
        }
    }
}
