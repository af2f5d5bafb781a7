/*
 * View holder for the widget placeholder row. It only inflates its layout and binds no item data.
 * The companion's creator pairs it with the placeholder model's view type.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup

import ru.ralveno.more.databinding.ItemMoreWidgetPlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

internal class ItemMoreWidgetPlaceholderDelegate(
    private val binding: ItemMoreWidgetPlaceholderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ItemMoreWidgetPlaceholderAdapterType>(binding.root) {

    companion object {

        /**
         * The getter builds a new pair on each read. The key is the same id that
         * ItemMoreWidgetPlaceholderAdapterType.viewType() returns, so model and holder match.
         */
        val creator: Pair<Int, (ViewGroup) -> ItemMoreWidgetPlaceholderDelegate>
            get() = ItemMoreWidgetPlaceholderAdapterType.viewTypeId to {
                ItemMoreWidgetPlaceholderDelegate(it.createBinding(ItemMoreWidgetPlaceholderBinding::inflate))
            }
    }
}
