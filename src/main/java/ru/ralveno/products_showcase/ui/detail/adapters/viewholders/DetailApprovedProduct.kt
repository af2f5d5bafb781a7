/*
 * Factory for the approved-product row: it inflates ItemDetailProductApprovedBinding under the
 * given parent and returns a DetailApprovedProductViewHolder. That holder receives only the click
 * callback and paints the item's background color onto the product drawable.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemDetailProductApprovedBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.createBinding

object DetailApprovedProduct : ViewType<ItemWrapper>() {

    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (ItemWrapper) -> Unit,
        onClearClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ItemDetailProductApprovedBinding::inflate)

        return DetailApprovedProductViewHolder(binding, onClickAction)
    }
}
