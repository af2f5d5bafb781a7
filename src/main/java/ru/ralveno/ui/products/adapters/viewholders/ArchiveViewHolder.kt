/*
 * Binds an archive row whose only per-item behaviour is a click on the root view, which hands the
 * bound container to the listener's onContainerHide. The collapsed and balance-hidden flags are
 * not read, and shadow and divider visibility are set separately through setDecorationVisible.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.products.databinding.ItemArchiveBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.extensions.setVisible

class ArchiveViewHolder(private val binding: ItemArchiveBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemArchiveBinding>(binding) {

    private fun notifyClick(listener: ProductsListener, container: BaseContainer, view: View) {
        listener.onContainerHide(container)
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.shadowView.setVisible(showShadow)
        binding.divider.setVisible(showDivider)
    }

    fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        // Each bind replaces the previous click listener, so a recycled holder always reports the
        // container from its latest bind.
        binding.root.setOnClickListener { view ->
            notifyClick(listener, model, view)
        }
    }
}
