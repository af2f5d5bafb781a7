/*
 * Provides the shared binding for product cells. A subclass's bind first runs this one, which sets
 * a debounced click that passes the ItemWrapper to the adapter callback. It then tints a
 * background shape with the item's color, loads the background image over it, and fills the title
 * and benefits text using the group's colors. Subclasses swap the shape through getBackgroundRes
 * and add approval details after calling super.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.utils.TextUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Базовая часть для вью холдеров элементов витрины
 */
abstract class BaseShowCaseContentViewHolder<VB : ViewBinding>(
    binding: VB, private val onClickAction: (ItemWrapper) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overrides must call super so the click, image and texts are set before any subclass details.
     */
    @CallSuper
    open fun bind(item: ItemWrapper) {
        itemView.setDebouncedClickListener { onClickAction.invoke(item) }

        // Views are looked up by id, so every layout used needs image, title and benefit ids; a
        // missing one fails on the not-null assertion.
        val tr = itemView.findViewById<ImageView>(R.id.image)!!
        // mutate() lets this view get its own color without tinting other users of the same
        // resource. The cast requires the resource to be a GradientDrawable.
        val imageDrawable = ContextCompat.getDrawable(itemView.context,
            getBackgroundRes())?.mutate() as GradientDrawable
        // Color.parseColor throws IllegalArgumentException on a malformed color string, here and
        // for both text colors below.
        imageDrawable.setColor(Color.parseColor(item.item.imageInfo.backgroundColor))

        IconUtils.loadBackgroundImage(
            view = tr,
            imgName = item.item.imageInfo.mainPage.backgroundImageName,
            backgroundDrawable = imageDrawable
        )

        val nameText = itemView.findViewById<TextView>(R.id.title)!!
        val benefit0Text = itemView.findViewById<TextView>(R.id.benefit)!!

        nameText.setTextColor(Color.parseColor(item.nameColor))
        benefit0Text.setTextColor(Color.parseColor(item.benefitColor))

        nameText.text = item.item.title
        benefit0Text.text = TextUtils.joinBenefits(item.item.benefits)
    }

    /**
     * The default shape is used by the horizontal banner; the card holder overrides it.
     */
    @DrawableRes
    open fun getBackgroundRes(): Int {
        return R.drawable.bg_showcase_item
    }
}
