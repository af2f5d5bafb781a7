/*
 * Factory for the approved-card row: it inflates ItemDetailCardApprovedBinding under the given
 * parent and wraps it in DetailApprovedCardViewHolder. Only the click callback is passed on, and
 * the holder's fields are filled later by bind.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemDetailCardApprovedBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.utils.extensions.createBinding

object DetailApprovedCard : ViewType<ItemWrapper>() {

    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (ItemWrapper) -> Unit,
        onClearClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ItemDetailCardApprovedBinding::inflate)

        return DetailApprovedCardViewHolder(binding, onClickAction)
    }
}
