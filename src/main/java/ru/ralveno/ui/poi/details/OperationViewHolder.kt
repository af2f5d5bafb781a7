/*
 * Renders one operation row of a point's details list inside a recycler adapter. toAdapterPair
 * pairs the item's view type with a factory that inflates the binding and wraps it together with
 * the shared click callback, so the adapter can map every OperationItem to this holder. bind sets
 * the name and loads an icon by operation code. It shows the online frame only when the item has a
 * link and hands that link to the callback.
 */
package ru.ralveno.ui.poi.details

import android.view.ViewGroup
import ru.ralveno.data.model.OperationType
import ru.ralveno.map.databinding.ItemPoiOperationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class OperationViewHolder(
    private val binding: ItemPoiOperationBinding,
    private val onlineButtonClick: (link: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<OperationViewHolder.OperationItem>(binding.root) {

    data class OperationItem(
        val operationName: String?,
        val operationType: OperationType,
        val urlOnlineApplication: String?
    ) : AdapterType {

        companion object {
            /**
             * Taken once from AdapterType.nextId() when the companion is first initialised, so
             * every OperationItem reports the same type id.
             */
            private val VIEW_TYPE: Int = AdapterType.nextId()

            fun getViewType(): Int {
                return VIEW_TYPE
            }
        }

        override fun viewType(): Int {
            return VIEW_TYPE
        }
    }

    override fun bind(item: OperationItem) {
        super.bind(item)
        with(binding) {
            textView.text = item.operationName
            val operationCode = item.operationType.operationCode
            IconUtils.loadGeoSvg(imageOperationIcon, operationCode)
            frameLayout.apply {
                // Holders are reused, so the frame has to be hidden explicitly when the link is
                // null; otherwise a button from an earlier row would stay visible.
                item.urlOnlineApplication?.let { link ->
                    this.show()
                    this.setDebouncedClickListener { onlineButtonClick.invoke(link) }
                } ?: this.hide()
            }
        }
    }

    companion object {
        fun toAdapterPair(onlineButtonClick: (link: String) -> Unit) =
            OperationItem.getViewType() to { parent: ViewGroup ->
                createViewHolder(onlineButtonClick, parent)
            }

        private fun createViewHolder(
            onlineButtonClick: (link: String) -> Unit,
            parent: ViewGroup
        ) = parent.createBinding(ItemPoiOperationBinding::inflate).let {
            OperationViewHolder(it, onlineButtonClick)
        }
    }
}
