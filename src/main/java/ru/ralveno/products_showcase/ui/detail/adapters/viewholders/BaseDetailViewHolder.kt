/*
 * Binds one product entry of the detail list into a recycled row view. bind installs a debounced
 * click listener that reports the item, loads the background, overlay and icon images through
 * IconUtils, and sets the name and benefit texts with colors parsed from the wrapper. Each image
 * is filled only if its view exists in the inflated layout, while the two text views are required.
 * Subclasses choose the background shape through backgroundDrawableRes.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.utils.TextUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
abstract class BaseDetailViewHolder<VB : ViewBinding>(
    binding: VB,
    private val onClickAction: (item: ItemWrapper) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    open fun bind(item: ItemWrapper) = with(itemView) {
        setDebouncedClickListener { onClickAction(item) }

        itemView.findViewById<ImageView>(R.id.e)?.let { image ->
            val backRes = ContextCompat.getDrawable(context, backgroundDrawableRes)?.mutate() as GradientDrawable
            backRes.setColor(Color.parseColor(item.item.imageInfo.backgroundColor))

            IconUtils.loadShowCaseImage(image, item.item.imageInfo.middlePage.backgroundImageName, backRes)
        }
        itemView.findViewById<ImageView>(R.id.M0)?.let { image ->
            item.item.imageInfo.middlePage.overlayImageName?.let {
                IconUtils.loadShowCaseImage(image, it, null)
            }
        }
        itemView.findViewById<ImageView>(R.id.v0)?.let { image ->
            item.item.icon?.let {
                IconUtils.loadShowCaseImage(image, it, null)
            }
        }


        val (nameField, benefitField) = itemView.findViewById<TextView>(R.id.I1)!! to
                itemView.findViewById<TextView>(R.id.v1)!!

        nameField.setTextColor(Color.parseColor(item.nameColor))
        benefitField.setTextColor(Color.parseColor(item.benefitColor))

        nameField.text = item.item.title
        benefitField.text = TextUtils.joinBenefits(item.item.benefitsMiddle)
    }

    /**
     * Read on every bind; overriding it swaps the background shape, while the color still comes
     * from the item.
     */
    open val backgroundDrawableRes: Int
        get() = R.drawable.f
}
