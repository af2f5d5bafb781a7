/*
 * Builds the holder for horizontal banner rows, which the adapter creates for
 * ItemsViewType.HORIZONTAL_BANNER together with its item click callback.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemShowcaseHorizontalRectangleBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper

/**
 * Объект для создания вьюхолдера с горизонтальными карточками
 */
internal object HorizontalBanner : ViewType<ItemWrapper>() {
    fun createViewHolder(
        viewGroup: ViewGroup, onClickAction: (ItemWrapper) -> Unit
    ): RecyclerView.ViewHolder {
        // The view is inflated against the parent for layout params but not attached; the holder
        // keeps the binding to reach the approval views.
        val binding = ItemShowcaseHorizontalRectangleBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ShowCaseHorizontalRectangleViewHolder(binding, onClickAction)
    }
}
