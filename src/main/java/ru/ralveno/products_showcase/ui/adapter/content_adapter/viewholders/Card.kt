/*
 * Builds card rows by inflating the card layout and wrapping it in a ShowCaseCardViewHolder that
 * carries the item click callback.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemShowcaseCardBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

internal object Card : ViewType<ItemWrapper>() {
    fun createViewHolder(
        viewGroup: ViewGroup, onClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        // The parent is passed so layout params resolve, but the view is not attached, because
        // RecyclerView attaches it itself.
        val binding = ItemShowcaseCardBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ShowCaseCardViewHolder(binding, onClickAction)
    }
}
