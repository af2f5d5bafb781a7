/*
 * Renders an archived fundraise row with its display name, a fixed status label and a recreate
 * button, then applies the collapsed state. Tapping the button forwards the container to
 * onContainerHide. This happens only when the listener is a ProductsListener; with any other
 * listener the tap does nothing.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.FundraiseArchivedContainer
import ru.ralveno.products.databinding.ItemFundraiseArchivedBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.extensions.ViewUtil

class FundraiseArchivedViewHolder(
    private val bindingVH: ItemFundraiseArchivedBinding
) : BaseViewHolder<BaseContainer, BaseViewListener, ItemFundraiseArchivedBinding>(bindingVH) {
    fun bind(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        val container = model as FundraiseArchivedContainer
        bindingVH.titleText.text = container.fundraiseArchived.displayName
        // A fixed literal status label, not read from the model.
        bindingVH.statusText.text = "Закрыт"
        // The click handler captures this bind's container, so a rebound row acts on its current
        // item.
        ViewUtil.setDebouncedClick(bindingVH.buttonRecreate) { onRecreateClick(listener, container) }
        // Passes the collapsed flag from bind into the base class's visibility handling.
        setItemVisible(collapsed)
    }

    override fun setDecorationVisible(
        showShadow: Boolean,
        showDivider: Boolean,
    ) {
        ViewUtil.setVisible(bindingVH.shadowView, showShadow)
        ViewUtil.setVisible(bindingVH.divider, showDivider)
    }

    private fun onRecreateClick(
        listener: BaseViewListener,
        container: FundraiseArchivedContainer,
    ) {
        (listener as? ProductsListener)?.onContainerHide(container)
    }
}
