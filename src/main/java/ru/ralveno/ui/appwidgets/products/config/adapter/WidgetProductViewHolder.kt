/*
 * Binds one product row. It shows the display name, and it shows productIn only for cards. It
 * rebuilds the link from infoContainer's end to iconImage's start, with an 8dp margin for cards
 * and 0 for other types. It then sets the checkbox and forwards row taps to the callback.
 */
package ru.ralveno.ui.appwidgets.products.config.adapter

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemAppwidgetProductBinding
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProductType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class WidgetProductViewHolder(
    private val binding: ItemAppwidgetProductBinding,
    private val clickListener: (WidgetProduct) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(widgetProduct: WidgetProduct, isSelected: Boolean) {
        binding.titleText.text = widgetProduct.displayName
        binding.productIn.setVisible(widgetProduct.type == WidgetProductType.CARD)
        // The set is cloned from the container's current state on each bind, so a recycled row
        // gets its margin reset for the new product type.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.connect(
            R.id.infoContainer, ConstraintSet.END, R.id.iconImage, ConstraintSet.START,
            if (widgetProduct.type == WidgetProductType.CARD) dpToPx(8) else 0
        )
        constraintSet.applyTo(binding.container)
        binding.checkBox.isChecked = isSelected
        // The listener is reassigned on every bind, so a recycled view reports the product now
        // bound, not the one it showed before.
        binding.root.setDebouncedClickListener {
            clickListener(widgetProduct)
        }
    }
}
