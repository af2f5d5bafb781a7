/*
 * Shows a debit card application as a product row. bind casts and stores the container, then fills
 * in the name, the status icon and status colour, a pay-service icon picked from the token
 * priorities, and the product image. It then sets button visibility and routes clicks to
 * ProductsListener. setStatusIcon reads the stored model rather than a parameter, so it works only
 * after bind has assigned it.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.IconsDebitCardApplication
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.TokenPriority
import ru.ralveno.data.models.TokenTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.products.databinding.ItemDebitCardApplicationBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class DebitCardApplicationViewHolder(
    private val bindingVH: ItemDebitCardApplicationBinding,
    private val binding2: ItemCardBinding,
) : BaseViewHolder<BaseContainer, ProductsListener, ItemDebitCardApplicationBinding>(bindingVH) {

    /**
     * Assigned at the start of each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DebitCardApplicationContainer

    private fun onButtonClick(
        listener: ProductsListener,
        container: BaseContainer,
        view: View,
    ) {
        listener.onContainerOpen(container)
    }

    private fun onSecondaryClick(
        listener: ProductsListener,
        container: BaseContainer,
        view: View,
    ) {
        listener.onContainerRefresh(container)
    }

    private fun onItemClick(
        listener: ProductsListener,
        container: BaseContainer,
    ) {
        listener.onContainerHide(container)
    }

    // Tokens are walked in ascending order; the last matching token decides the icon.
    private fun getPayIcon(tokenPriority: List<TokenPriority?>?, paymentSystem: PaySystemTypes?): Int {
        // Stays 0 when the list is null, empty or has no matching token; callers treat 0 as no
        // icon.
        var icon = 0
        // Null entries and entries with a null order sort first. Example: GOOGLE_PAY with order 1
        // and SAMSUNG_PAY with order 2 on a non-MIR card give the Samsung icon when MANUFACTURER
        // is exactly "samsung", and the Google icon on other devices.
        tokenPriority?.sortedBy { it?.order }?.map { priority ->
            if (TokenTypes.SAMSUNG_PAY == priority?.tokenType && Build.MANUFACTURER == "samsung") {
                icon = R.drawable.ic_samsung_pay
            } else if (TokenTypes.GOOGLE_PAY == priority?.tokenType && paymentSystem != PaySystemTypes.MIR) {
                icon = R.drawable.ic_google_pay
            } else if (TokenTypes.MIR_PAY == priority?.tokenType && paymentSystem == PaySystemTypes.MIR) {
                icon = R.drawable.ic_mir_pay
            }
        }
        return icon
    }

    private fun loadIcon(imageName: String?) {
        IconUtils.loadProductFullImage(bindingVH.iconImage, imageName, R.drawable.ic_card_placeholder)
    }

    private fun setStatusIcon(imageView: ImageView) {
        // Icons other than the six listed get the default status drawable.
        val res = when(model.application.icon) {
            IconsDebitCardApplication.IN_PROCESS ->  R.drawable.ic_status_in_process
            IconsDebitCardApplication.IN_DELIVERY -> R.drawable.ic_status_in_delivery
            IconsDebitCardApplication.ATTENTION -> R.drawable.ic_status_attention
            IconsDebitCardApplication.SUCCESS -> R.drawable.ic_status_success
            IconsDebitCardApplication.PRODUCTION -> R.drawable.ic_status_production
            IconsDebitCardApplication.DELIVERED -> R.drawable.ic_status_delivered
            else -> R.drawable.ic_status_default
        }

        imageView.setImageResource(res)
    }

    private fun bindStatusText(model: DebitCardApplicationContainer) {
        bindingVH.statusText.text = model.application.statusTitle

        // DELIVERED shares the success colour, and unlisted icons fall back to the in-process
        // colour rather than to a separate default.
        val colorRes = when (model.application.icon) {
            IconsDebitCardApplication.IN_PROCESS -> R.color.status_in_process
            IconsDebitCardApplication.IN_DELIVERY -> R.color.status_in_delivery
            IconsDebitCardApplication.ATTENTION -> R.color.status_attention
            IconsDebitCardApplication.SUCCESS -> R.color.status_success
            IconsDebitCardApplication.PRODUCTION -> R.color.status_production
            IconsDebitCardApplication.DELIVERED -> R.color.status_success
            else -> R.color.status_in_process
        }
        bindingVH.statusText.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        // The shadow image and the divider belong to the card binding, not to the row binding
        // passed to the base class.
        binding2.image.setVisible(showShadow)
        binding2.divider.setVisible(showDivider)
    }

    fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // Throws ClassCastException for any other container type. After the cast the parameter is
        // smart-cast, so the rest of bind reads it as DebitCardApplicationContainer.
        this.model = model as DebitCardApplicationContainer

        bindingVH.apply {
            // Upper-cases only the first character; a null name leaves the text null.
            productNameText.text = model.application.productName?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase() else it.toString()
            }
            // Must run after the assignment above, because setStatusIcon reads the field.
            setStatusIcon(statusIcon)
            bindStatusText(model)
            val paySystem = getPayIcon(model.application.tokenPriority, model.application.paySystem)
            // Zero means no token matched, so the image view is left unchanged.
            if (paySystem != 0) paySystemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, paySystem))

            loadIcon(model.application.imageName)

            binding2.apply {
                buttons.frameOne.visibility = View.GONE
            }

            secondaryButton.visibility = View.GONE
            // Only CLIENT_AVAILABLE shows the action button, which opens the container; the
            // secondary button is hidden for every status.
            when (model.application.status) {
                Statuses.CLIENT_AVAILABLE,
                -> actionButton.visibility = View.VISIBLE
                else -> actionButton.visibility = View.GONE
            }
            actionButton.setOnClickListener { view ->
                onButtonClick(listener, model, view)
            }
            secondaryButton.setOnClickListener { view ->
                onSecondaryClick(listener, model, view)
            }

            // Row clicks are debounced and ask the listener to hide the container, unlike the
            // buttons, which use plain listeners.
            itemView.setDebouncedClickListener { onItemClick(listener, model) }
        }
    }
}
