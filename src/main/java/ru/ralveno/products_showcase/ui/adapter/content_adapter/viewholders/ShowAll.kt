/*
 * Builds the holder for the show-all row that ends a group preview; its callback receives the
 * whole CatalogueGroup, not an item.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.products_showcase.databinding.ItemShowcaseShowAllBinding

/**
 * Объект для создания вьюхолдера для кнопки show all
 */
internal object ShowAll : ViewType<CatalogueGroup>() {

    fun createViewHolder(
        viewGroup: ViewGroup, onClickAction: (CatalogueGroup) -> Unit
    ): RecyclerView.ViewHolder {
        // The view is not attached here, and the holder sets its card size later, per group type,
        // when it binds.
        val binding = ItemShowcaseShowAllBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ShowCaseShowAllViewHolder(binding, onClickAction)
    }
}
