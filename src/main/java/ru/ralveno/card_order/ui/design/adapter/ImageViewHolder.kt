/*
 * Shows one design image by name. It hands the name, the row's image view and a theme-resolved
 * placeholder drawable to IconUtils.loadCardDesignImage.
 */
package ru.ralveno.card_order.ui.design.adapter

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.ItemImageBinding
import ru.ralveno.utils.IconUtils

internal class ImageViewHolder(
    private val binding: ItemImageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindImage(imageName: String) {
        IconUtils.loadCardDesignImage(
            view = binding.imageView,
            imageName = imageName,
            defaultImage = ResourcesCompat.getDrawable(
                this.itemView.resources,
                R.drawable.card_design_placeholder,
                itemView.context.theme
            )
        )
    }
}
