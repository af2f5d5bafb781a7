/*
 * Binds a detail product row. The base holder binds the shared fields first; this class then
 * switches between a logo image and a fallback icon image, and shows or hides the title depending
 * on the item's icon label.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemDetailProductBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

class DetailProductViewHolder(
    private val binding: ItemDetailProductBinding,
    onClickAction: (ItemWrapper) -> Unit
) : BaseDetailViewHolder<ItemDetailProductBinding>(binding, onClickAction) {
    override val backgroundDrawableRes get() = R.drawable.b

    override fun bind(item: ItemWrapper) {
        super.bind(item)
        // Icon views are reset when the item has no icon; a shown icon always hides the overlay
        // image.
        item.item.icon?.also {
            ViewUtil.show(binding.logoImage)
            ViewUtil.hide(binding.iconImage)
            // For an icon value "card" the lookup name is "ic_showcase_card"; getIdentifier
            // returns 0 when the package has no drawable with that name.
            val resourceName = "ic_showcase_$it"
            val resourceId = binding.root.resources.getIdentifier(resourceName, "drawable", binding.root.context.packageName)
            // A bundled drawable is preferred; otherwise the icon is loaded by name
            if (resourceId != 0)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, resourceId))
            else IconUtils.loadShowCaseImage(binding.logoImage, it, null)
        } ?: run {
            // Clearing the drawable stops a recycled holder from showing the previous item's logo.
            binding.logoImage.setImageDrawable(null)
            ViewUtil.hide(binding.logoImage)
            ViewUtil.show(binding.iconImage)
        }
        item.item.iconLabel?.also {
            ViewUtil.show(binding.title)
            binding.title.text = it
        } ?: run {
            // The text is cleared as well as hidden, so a stale label never survives view reuse.
            binding.title.text = null
            ViewUtil.hide(binding.title)
        }
    }
}
