/*
 * Binds a HeaderContainer to a section header row with a title, an expand/collapse arrow, an
 * optional horizontal chip list and a group that is shown only when the container has a promo
 * product. Taps go to the ProductsListener. A tap on the row reports the container's type through
 * onHeaderClick. A debounced tap on the button reports onContainerHide, but only while
 * promoProduct is non-null. setDecorationVisible is separate from binding and switches the row
 * background between a drawable and a plain color.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.HeaderContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemHeaderBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.header_chips.HeaderChipsAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Header + items below header
 */
class HeaderViewHolder(bindingVH: ItemHeaderBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemHeaderBinding>(bindingVH) {

    private val binding = bindingVH

    /**
     * One decorator instance is kept for the holder so each bind can add the same spacing again.
     * It passes 8dp as the second of its four spacing arguments and 0 for the rest.
     */
    private val itemDecorator = SpaceBetweenItemDecorator(0, 8.dpToPx(), 0, 0)


    /**
     * Does nothing when promoProduct is null, so a button tap on a header without a promo is
     * dropped.
     */
    private fun onPromoClick(container: HeaderContainer, listener: ProductsListener) {
        container.promoProduct?.run { listener.onContainerHide(container) }
    }

    private fun onHeaderClick(listener: ProductsListener, container: HeaderContainer, view: View) {
        listener.onHeaderClick(container.type)
    }

    /**
     * Removes the decoration at index 0 until none remain, so a recycled holder does not pile up
     * spacing.
     */
    private fun RecyclerView.clearItemDecorations() {
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    /**
     * Only showDivider matters here: true sets the drawable background, false sets the flat color.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        if (showDivider) {
            binding.root.setBackgroundResource(R.drawable.d)
        } else {
            val color = ContextCompat.getColor(binding.root.context, R.color.a)
            binding.root.setBackgroundColor(color)
        }
    }

    /**
     * Any model other than HeaderContainer fails the cast with ClassCastException.
     */
    fun bindContainer(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        val adapter = HeaderChipsAdapter(listener)
        val container = (model as HeaderContainer)
        // A null chipsItems hides the list. A non-null but empty list still makes it VISIBLE,
        // because run returns VISIBLE for any non-null receiver.
        binding.recyclerView.visibility = container.chipsItems?.run { View.VISIBLE } ?: View.GONE
        // Clearing before adding keeps exactly one decoration however often the holder is rebound.
        binding.recyclerView.clearItemDecorations()
        binding.recyclerView.addItemDecoration(itemDecorator)
        // A new adapter is attached on every bind, so chips from an earlier binding are not
        // reused. A null list is replaced by an empty one.
        binding.recyclerView.adapter = adapter
        adapter.replaceItems(container.chipsItems ?: emptyList())

        binding.subtitleText.setText(binding.root.context.getString(container.titleId))

        // A collapsed row leaves the arrow at 0 degrees, and an expanded row turns it to -180
        // degrees.
        if (collapsed) {
            binding.iconImage.rotation = 0f
        } else {
            binding.iconImage.rotation = -180f
        }

        // Uses the same promoProduct null check as onPromoClick.
        container.promoProduct?.run {
            binding.group.visibility = View.VISIBLE
        } ?: run {
            binding.group.visibility = View.GONE
        }

        // Both listeners are replaced on each bind, so they capture the container and listener of
        // the latest binding.
        binding.buttonImage.setDebouncedClickListener {
            onPromoClick(container, listener)
        }
        binding.root.setOnClickListener { view -> onHeaderClick(listener, container, view) }
    }

}
