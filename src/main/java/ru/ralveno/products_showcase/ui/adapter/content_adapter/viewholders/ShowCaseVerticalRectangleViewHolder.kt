/*
 * Binds a vertical rectangle showcase tile: after the base binding, the image and the label are
 * hidden, and each is shown and filled only when the item carries an icon or an icon label. An
 * icon is first looked up as a bundled drawable under a prefixed name; IconUtils loads it only
 * when no such drawable exists.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.products_showcase.databinding.ItemShowcaseVerticalRectangleBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ShowCaseVerticalRectangleViewHolder(
    private val binding: ItemShowcaseVerticalRectangleBinding,
    onClickAction: (item: ItemWrapper) -> Unit
) : BaseShowCaseContentViewHolder<ItemShowcaseVerticalRectangleBinding>(binding, onClickAction) {

    override fun bind(item: ItemWrapper) {
        super.bind(item)

        // Holders are recycled, so both views are reset first; otherwise a tile with no icon would
        // keep the previous item's image or label.
        binding.imageFirst.hide()
        binding.textFirst.hide()

        item.item.icon?.let {
            binding.imageFirst.show()

            // For example, the icon "card" becomes the name "ic_showcase_card".
            val resourceName = "ic_showcase_${it}"
            val resourceId = binding.root.resources.getIdentifier(
                resourceName,
                "drawable",
                binding.root.context.packageName
            )

            // getIdentifier returns 0 when no drawable with that name exists in the app package.
            if (resourceId != 0) {
                binding.imageFirst.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        resourceId
                    )
                )
            } else {
                // No bundled drawable for this icon name, load it through IconUtils
                IconUtils.loadShowCaseImage(binding.imageFirst, it, null)
            }
        }

        item.item.iconLabel?.let {
            binding.textFirst.show()
            binding.textFirst.text = it
        }
    }
}
