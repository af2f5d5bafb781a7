/*
 * Shows popup entries as clickable rows in a list driven by BaseRecyclerViewAdapter. Data wraps a
 * PopUp and reports one view type. getCreator pairs that type with a factory that inflates
 * ItemPopupAddBinding into a PopupItem carrying the click callback. bind then shows the popup
 * header and sends debounced row taps back with the bound Data.
 */
package ru.ralveno.ui.additional_card.adapter

import android.view.ViewGroup
import ru.ralveno.data.models.PopUp
import ru.ralveno.products.databinding.ItemPopupAddBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PopupItem(
    private val binding: ItemPopupAddBinding,
    private val itemClick: (Data) -> Unit
): BaseRecyclerViewAdapter.BaseViewHolder<PopupItem.Data>(binding.root) {

    data class Data(private val popup: PopUp): AdapterType {
        companion object{
            /**
             * Set once, when the companion first loads, so every Data instance reports the same
             * view type.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }

        override fun viewType(): Int = VIEW_TYPE


        fun getPopup() = popup

    }
    companion object{
     fun getCreator(itemClick: (Data) -> Unit) = Data.VIEW_TYPE to { parent: ViewGroup ->
         createViewHolder(itemClick, parent)
     }
        private fun createViewHolder(itemClick: (Data) -> Unit, parent: ViewGroup): PopupItem {
         val bind = parent.createBinding(ItemPopupAddBinding::inflate)
         return PopupItem(bind, itemClick)
        }
    }

    override fun bind(item: Data) {
        binding.tvRequestPopup.text = item.getPopup().header
        // Replaced on each bind, so a recycled holder reports the item it now shows, not an
        // earlier one.
        itemView.setDebouncedClickListener{
            itemClick.invoke(item)
        }
    }



}
