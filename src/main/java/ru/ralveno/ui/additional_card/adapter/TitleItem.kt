/*
 * Shows TitleAdd titles as plain, non-clickable header rows in a BaseRecyclerViewAdapter list.
 * Data wraps the TitleAdd and reports one shared view type. getCreator pairs that type with a
 * factory that inflates ItemTitleAddBinding into a TitleItem. bind copies the title text into
 * titleText.
 */
package ru.ralveno.ui.additional_card.adapter

import android.view.ViewGroup
import ru.ralveno.data.models.TitleAdd
import ru.ralveno.products.databinding.ItemTitleAddBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class TitleItem(private val binding: ItemTitleAddBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<TitleItem.Data>(binding.root) {

    data class Data(private val title: TitleAdd) : AdapterType {
        companion object {
            val VIEW_TYPE = AdapterType.nextId()
        }

        override fun viewType(): Int = VIEW_TYPE

        fun getTitle() = title
    }

    companion object {
        /**
         * Unlike the popup row, this creator takes no callback, so these rows handle no taps.
         */
        fun getCreator() = Data.VIEW_TYPE to { parent: ViewGroup ->
            createViewHolder(parent)
        }

        private fun createViewHolder(parent: ViewGroup): TitleItem {
            val bind = parent.createBinding(ItemTitleAddBinding::inflate)
            return TitleItem(bind)
        }
    }


    override fun bind(item: Data) {
        // Only the text is reset on each bind.
        binding.titleText.text = item.getTitle().title
    }
}
