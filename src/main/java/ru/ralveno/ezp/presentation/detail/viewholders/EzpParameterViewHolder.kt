/*
 * Binds a Parameter item to a title and an ExpandableTextView value. The holder is built through
 * the view-type and factory pair that creator returns. Both the selectability and the text are set
 * again on every bind, because holders are reused across items.
 */
package ru.ralveno.ezp.presentation.detail.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ru.ralveno.ezp.databinding.EzpItemDetailParameterBinding
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.ExpandableTextView
import ru.ralveno.utils.extensions.createBinding

class EzpParameterViewHolder(
    private val binding: EzpItemDetailParameterBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<EzpUiItem.Parameter>(binding.root) {

    private val titleView: TextView = binding.textView
    private val valueView: ExpandableTextView = binding.expandableText

    override fun bind(item: EzpUiItem.Parameter) {
        super.bind(item)
        titleView.text = item.title
        // Set before the text on each bind, so a reused holder never keeps the previous item's
        // selectability.
        valueView.setTextIsSelectable(item.isSelectableValue)
        valueView.setExpandableText(item.value)
    }

    companion object {
        private fun create(
            parent: ViewGroup
        ) = EzpParameterViewHolder(
            parent.createBinding(EzpItemDetailParameterBinding::inflate)
        )

        /**
         * The key is Parameter.viewType, which the adapter matches against the item's type to
         * choose this factory.
         */
        fun creator() = EzpUiItem.Parameter.viewType to { parent: ViewGroup ->
            create(parent)
        }
    }
}
