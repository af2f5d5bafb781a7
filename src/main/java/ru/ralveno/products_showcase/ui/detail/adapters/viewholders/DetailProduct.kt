/*
 * Builds the view holder for detail product rows by inflating the product item layout and wrapping
 * it with the click callback.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemDetailProductBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.ViewUtil

object DetailProduct : ViewType<ItemWrapper>() {
    /**
     * Each call inflates a fresh binding against the given parent and returns a new
     * DetailProductViewHolder.
     */
    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (ItemWrapper) -> Unit,
        onClearClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        val binding = ViewUtil.createBinding(viewGroup, ItemDetailProductBinding::inflate)
        return DetailProductViewHolder(binding, onClickAction)
    }
}
