/*
 * Binds a promotional product row. It forces the item to a 72 dp height at full width and makes it
 * visible, then fills the button text, the button colour and the optional header when the
 * container holds a product. A debounced tap reports the container through onContainerHide, but
 * only when the listener is a ProductsListener. Shadow and divider requests are ignored.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPhantomProductBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PromoProductViewHolder(private val binding: ItemPhantomProductBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemPhantomProductBinding>(binding) {

    /**
     * A colour string that Color.parseColor rejects, such as "#ZZ0000", throws, and the row falls
     * back to the colour resource instead of failing the bind.
     */
    private fun parseButtonColor(promoProductModel: PromoProductModel): Int = try {
        Color.parseColor(promoProductModel.buttonColor)
    } catch (e: Exception) {
        ContextCompat.getColor(itemView.context, R.color.T)
    }

    fun bind(model: BaseContainer, listener: BaseViewListener, collapsed: Boolean, balanceHidden: Boolean) {
        // Size and visibility are rewritten on every bind, so the result does not depend on what
        // an earlier item left in this recycled view. The cast assumes the view sits in a
        // RecyclerView.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = dpToPx(72)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.visibility = View.VISIBLE
        // Assigning the params back makes the view request a new layout with the changed size.
        itemView.layoutParams = layoutParams

        (model as PromoProductContainer).model.newProductFromList?.let { promoProductModel ->
            binding.secondText.text = promoProductModel.buttonName
            binding.secondText.setTextColor(parseButtonColor(promoProductModel))
            val subLabel = promoProductModel.subLabel
            // The header is hidden for null, empty or whitespace-only labels such as "  ".
            binding.tvHeader.visibility =
                if (subLabel.isNullOrBlank()) View.GONE
                else View.VISIBLE
            binding.tvHeader.text = promoProductModel.subLabel

            // Without a ProductsListener the tap does nothing.
            binding.root.setDebouncedClickListener {
                (listener as? ProductsListener)?.onContainerHide(model)
            }
        }
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) = Unit

}
