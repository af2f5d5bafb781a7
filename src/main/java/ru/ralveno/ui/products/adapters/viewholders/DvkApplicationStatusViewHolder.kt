/*
 * Binds a DVK application row by copying the application's description into descriptionText. Only
 * the description is bound: the listener, collapsed and balanceHidden parameters are not applied,
 * and requests to change the decoration have no effect.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.DvkApplicationContainer
import ru.ralveno.products.databinding.ItemDvkApplicationBinding
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener

class DvkApplicationStatusViewHolder(
    private val bindingVH: ItemDvkApplicationBinding
) : BaseViewHolder<BaseContainer, BaseViewListener, ItemDvkApplicationBinding>(bindingVH) {

    fun bind(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean
    ) {
        // Unchecked cast: any other container type throws ClassCastException.
        val container = model as DvkApplicationContainer
        bindingVH.descriptionText.setText(container.dvkApplication.description)
    }

    /**
     * Empty body, so shadow and divider requests from the adapter leave this row unchanged.
     */
    override fun setDecorationVisible(
        showShadow: Boolean,
        showDivider: Boolean,
    ) {
    }
}
