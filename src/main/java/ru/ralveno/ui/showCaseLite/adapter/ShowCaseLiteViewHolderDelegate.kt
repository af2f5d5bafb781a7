/*
 * Binds one show-case item (title, benefit text and image) into a recycler row and passes taps on
 * the row to a supplied callback. The nested data class wraps the item as an AdapterType whose
 * view type id is taken once from AdapterType.nextId when its companion is first used. creator
 * pairs that id with a factory lambda that inflates the row binding and builds the holder, so an
 * adapter can map the view type to this holder. Rows are reused, so each bind call replaces the
 * text, the image and the click listener.
 */
package ru.ralveno.ui.showCaseLite.adapter

import android.view.ViewGroup

import ru.lantero.Prometheus.databinding.ItemShowCaseLiteBinding
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteItem
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShowCaseLiteViewHolderDelegate(private val binding: ItemShowCaseLiteBinding,
                                     private val click: (ShowCaseLiteItem) -> Unit) :
    BaseRecyclerViewAdapter.BaseViewHolder<ShowCaseLiteViewHolderDelegate.ShowCaseAdapterType>(binding.root) {

    override fun bind(item: ShowCaseAdapterType) {
        super.bind(item)
        binding.title.text = item.showCaseLiteItem.title
        binding.subtitle.text = item.showCaseLiteItem.benefit
        // Loading is skipped for an empty image name, so the image is cleared instead.
        if (item.showCaseLiteItem.imageName.isNotEmpty()) {
            IconUtils.loadShowCaseImage(binding.image, item.showCaseLiteItem.imageName, null, "showCaseLite")
        } else {
            // Clearing is needed because a recycled row would otherwise keep showing the picture
            // of the item it held before.
            binding.image.setImageDrawable(null)
        }
        // The listener is set again on every bind so that a reused row reports the item bound now,
        // not an earlier one.
        binding.root.setDebouncedClickListener {
            onItemClick(item)
        }
    }

    private fun onItemClick(adapterType: ShowCaseAdapterType) {
        val itemType = adapterType.showCaseLiteItem
        click(itemType)
    }

    data class ShowCaseAdapterType(val showCaseLiteItem: ShowCaseLiteItem) : AdapterType {
        override fun viewType(): Int = getViewType()

        companion object {
            // Set up once with the companion, so every ShowCaseAdapterType shares the same id and
            // the id matches the one creator registers.
            private val viewTypeId = AdapterType.nextId()
            fun getViewType() = viewTypeId
        }
    }

    companion object {
        private fun createViewHolder(click: ((ShowCaseLiteItem) -> Unit),
                                     parent: ViewGroup): ShowCaseLiteViewHolderDelegate {
            val binding = parent.createBinding { inflater, root, b -> ItemShowCaseLiteBinding.inflate(inflater, root, b) }
            return ShowCaseLiteViewHolderDelegate(binding, click)
        }

        fun creator(click: ((ShowCaseLiteItem) -> Unit)):
                Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>> {
            // The factory captures click, so every holder it creates reports taps to the same
            // callback.
            return ShowCaseAdapterType.getViewType() to { parent: ViewGroup -> createViewHolder(click, parent) }
        }
    }
}
