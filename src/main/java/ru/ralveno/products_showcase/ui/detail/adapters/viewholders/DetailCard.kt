/*
 * Factory for the plain card row: it inflates ItemDetailCardBinding under the parent and wraps it
 * in DetailCardViewHolder. That holder has no approval block and keeps the default background
 * drawable.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemDetailCardBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.createBinding

object DetailCard : ViewType<ItemWrapper>() {

    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (ItemWrapper) -> Unit,
        onClearClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ItemDetailCardBinding::inflate)

        return DetailCardViewHolder(binding, onClickAction)
    }
}
