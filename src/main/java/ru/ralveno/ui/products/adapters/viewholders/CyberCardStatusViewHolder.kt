/*
 * Binds a row showing the state of a card application from a CyberCardStatusContainer. Each bind
 * first resets the status colour and hides the action button, then the application's cardStatus
 * picks a colour for in-progress, delivered or error states or reveals the action button when
 * activation is needed. The action button leads to onContainerOpen and a tap on the row to
 * onContainerHide. Swiping is turned off for this row on every bind, and shadow and divider
 * visibility follow setDecorationVisible.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.CyberCardStatusContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCyberCardStatusBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible

class CyberCardStatusViewHolder(bindingVH: ItemCyberCardStatusBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemCyberCardStatusBinding>(bindingVH) {
    private val binding: ItemCyberCardStatusBinding = bindingVH
    /**
     * Captured once at construction from the layout's own colours so every bind can restore the
     * original status colour.
     */
    private val defaultStatusColors = binding.statusText.textColors

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.shadowView.setVisible(showShadow)
        binding.divider.setVisible(showDivider)
    }

    fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        val container = model as CyberCardStatusContainer
        val app = container.application
        binding.swipeLayout.setSwipeEnabled(false)
        binding.statusText.setText(app.statusName)
        binding.iconThird.setImageResource(R.drawable.ic_cyber_card)
        // Resetting colour and button before the when is needed because holders are recycled:
        // without it, a row bound after an ERROR item would keep the error colour, and one after
        // NEED_ACTIVATE would keep the button.
        binding.statusText.setTextColor(defaultStatusColors)
        binding.actionButton.setVisible(false)
        // ISSUING and SENT share the in-progress colour; statuses not listed keep the default
        // colour and no button.
        when (app.cardStatus) {
            CardApplicationStatus.ISSUING, CardApplicationStatus.SENT ->
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.card_status_in_progress
                    )
                )

            CardApplicationStatus.DELIVERED ->
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.card_status_delivered
                    )
                )

            CardApplicationStatus.ERROR ->
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.card_status_error
                    )
                )

            // NEED_ACTIVATE leaves the default text colour and only reveals the action button.
            CardApplicationStatus.NEED_ACTIVATE -> binding.actionButton.show()
            else -> {}
        }
        // The handler is set even when the button stays hidden, so it only fires once the button
        // is shown.
        binding.actionButton.setOnClickListener { notifyActivate(listener, model) }
        itemView.setOnClickListener { v -> notifyClick(listener, model) }
    }

    private fun notifyActivate(listener: ProductsListener, model: BaseContainer) {
        listener.onContainerOpen(model)
    }

    private fun notifyClick(listener: ProductsListener, model: BaseContainer) {
        listener.onContainerHide(model)
    }
}
