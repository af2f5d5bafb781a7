/*
 * Builds the view holder for detail promo rows by inflating the promo item layout and handing it
 * the click callback.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemDetailPromoBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.ViewUtil

object DetailPromo : ViewType<ItemWrapper>() {
    /**
     * Each call inflates a new binding against the given parent and returns a
     * DetailPromoViewHolder.
     */
    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (ItemWrapper) -> Unit,
        onClearClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        val binding = ViewUtil.createBinding(viewGroup, ItemDetailPromoBinding::inflate)
        return DetailPromoViewHolder(binding, onClickAction)
    }
}
