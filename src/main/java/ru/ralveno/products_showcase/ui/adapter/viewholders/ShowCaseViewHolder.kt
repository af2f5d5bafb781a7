/*
 * Renders one catalogue group as a showcase row: a subtitle with the group name, an optional
 * title, and an inner list filled by ShowCaseContentAdapter. Item clicks from the inner list go
 * straight to onClickAction. Both the inner adapter's show-all callback and title clicks reach
 * showAllAction, with different flags.
 */
package ru.ralveno.products_showcase.ui.adapter.viewholders

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.products_showcase.databinding.ItemShowcaseBinding
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ShowCaseContentAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShowCaseViewHolder(
    private val binding: ItemShowcaseBinding,
    private val onClickAction: (item: ItemWrapper) -> Unit,
    private val showAllAction: (catalogueGroup: CatalogueGroup, showAll: Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val contentAdapter = ShowCaseContentAdapter(
        onClickAction = onClickAction,
        showAllAction = ::onItemClick,
    )

    init {
        binding.recyclerView.adapter = contentAdapter
        // Turns off nested scrolling for the inner list.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
    }

    private fun showAll(g: CatalogueGroup) {
        showAllAction(g, true)
    }

    private fun onItemClick(catalogueGroup: CatalogueGroup) {
        showAllAction(catalogueGroup, false)
    }

    fun bind(catalogueGroup: CatalogueGroup) {
        // Replaced on every bind, so a recycled holder acts on the group it currently shows.
        binding.titleText.setDebouncedClickListener {
            showAll(catalogueGroup)
        }

        binding.subtitleText.text = catalogueGroup.name

        // For example, a null previewItemCount hides the title, while 0 still shows it.
        binding.titleText.isVisible = catalogueGroup.previewItemCount != null

        contentAdapter.setGroup(catalogueGroup)
    }
}
