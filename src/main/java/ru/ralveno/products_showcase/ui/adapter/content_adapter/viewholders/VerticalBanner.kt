/*
 * Marks the vertical banner view type and builds its holder. It inflates the vertical rectangle
 * binding against the parent without attaching it, and passes the click callback on to the holder.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemShowcaseVerticalRectangleBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

internal object VerticalBanner : ViewType<ItemWrapper>() {
    fun createViewHolder(
        viewGroup: ViewGroup,
        onClickAction: (item: ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        // The inflated view is not attached because the RecyclerView adds holder views to itself.
        return ShowCaseVerticalRectangleViewHolder(
            ItemShowcaseVerticalRectangleBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ),
            onClickAction
        )
    }
}
