/*
 * Binds a child POS-credit container into the shared card layout: it shows the container's name
 * and formatted limit amount, turns on the status row and a fixed label and drawable, hides the
 * two extra icons and disables swiping. A tap on the row reports the parent container, not this
 * child, to the listener. Decoration shows either the image or the divider, depending only on the
 * shadow flag.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class PosCreditChildViewHolder(private val binding: ItemCardBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemCardBinding>(binding) {

    private var childContainer: PosCreditChildContainer? = null

    /**
     * Only showShadow decides here, and the divider gets its opposite, so exactly one of the two
     * views is visible after each call.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.image.setVisible(showShadow)
        binding.divider.setVisible(!showShadow)
    }

    fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        // The hard cast throws for any other container type.
        childContainer = model as PosCreditChildContainer

        // When the container has a parent, the click hides that parent through onContainerHide.
        // With no parent, this bind sets no click listener.
        model.getParentContainer()?.apply {
            itemView.setOnClickListener { listener.onContainerHide(this) }
        }

        binding.baseContent.apply {
            thirdText.text = model.displayName
            firstText.text =
                MoneyUtils.MoneyStringBuilder().setMoney(model.limitAmount).build().toString()
            rowThreeLayout.show()
            topStatusText.show()
            fifthText.show()
            fifthText.setText(R.string.W1)
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.n2))
            secondIcon.hide()
            leftIcon.hide()
        }

        // Child rows cannot be swiped open, whatever the shared card layout allows.
        binding.swipeLayout.setSwipeEnabled(false)
    }
}
