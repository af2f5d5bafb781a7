/*
 * Binds a notification row by loading its icon into the image view and tinting both the icon and
 * the text with the item's text color.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.products.databinding.ProductsItemNotificationBinding
import ru.ralveno.ui.detailed.model.holders.ProductNotificationItem

internal class ProductNotificationViewHolder(
    private val binding: ProductsItemNotificationBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProductNotificationItem) {
        item.icon.loadInto(binding.imageView)
        // The icon gets the same tint as the text, so the two always match.
        binding.imageView.setColorFilter(item.textColor)

        binding.textView.setText(item.text)
        binding.textView.setTextColor(item.textColor)
    }

}
