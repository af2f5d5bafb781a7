/*
 * Shows one vertical banner row: title and subtitle text, plus an icon and an image loaded through
 * IconUtils, with a debounced tap that forwards the row's Action. creator pairs VIEW_TYPE with a
 * factory that inflates the binding for the parent ViewGroup.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate

import android.view.ViewGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.products_showcase.databinding.ItemVerticalBannerBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class VerticalBannerViewHolderDelegate(
    private val binding: ItemVerticalBannerBinding,
    private val onClick: (Action) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemVerticalBannerAdapterType>(binding.root) {

    override fun bind(item: ItemVerticalBannerAdapterType) {
        super.bind(item)
        // Replaced on each bind, so a recycled holder fires the current row's action; a null
        // action makes the tap do nothing.
        binding.root.setDebouncedClickListener {
            item.action?.also(onClick)
        }
        binding.textView.text = buildString {
            append(item.title)
            // Title "Cards" with subtitle "Free" gives two lines; a null or blank subtitle leaves
            // the title alone.
            if (!item.subtitle.isNullOrBlank()) {
                append("\n${item.subtitle}")
            }
        }
        IconUtils.loadCatalogueSvg(binding.imageFirst, item.icon, null)
        IconUtils.loadCatalogueImageWithTemplate(binding.imageSecond, item.imageName, null)

    }

    companion object {
        fun creator(onClick: (Action) -> Unit) =
            ItemVerticalBannerAdapterType.VIEW_TYPE to { it: ViewGroup ->
                val binding = it.createBinding(ItemVerticalBannerBinding::inflate)
                VerticalBannerViewHolderDelegate(binding, onClick)
            }
    }
}
