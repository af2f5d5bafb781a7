/*
 * Binds a RadioButtonItem to one radio-button row: it shows the title and checked state and passes
 * row clicks to the supplied callback. The public create returns the row's view type paired with a
 * factory that inflates the binding under the given parent and builds the holder. An adapter can
 * register that pair and create holders on demand.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

import android.view.ViewGroup
import android.widget.RadioButton
import ru.ralveno.selfemployed.databinding.ViewHolderRadiobuttonCellItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class RadioButtonViewHolder(
    private val binding: ViewHolderRadiobuttonCellItemBinding,
    private val click: (RadioButtonItem) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<RadioButtonItem>(binding.root) {

    private val radioButton: RadioButton = binding.radioButton

    override fun bind(item: RadioButtonItem) {
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener { click(item) }
        radioButton.apply {
            text = item.title
            // The checked state is set from the item on every bind, so a recycled row never keeps
            // the previous row's check.
            isChecked = item.selected
        }
    }

    companion object {
        private fun create(click: (RadioButtonItem) -> Unit, parent: ViewGroup) =
            ViewUtil.createBinding(parent, ViewHolderRadiobuttonCellItemBinding::inflate).let {
                RadioButtonViewHolder(it, click)
            }

        fun create(
            click: (RadioButtonItem) -> Unit
        ): Pair<Int, (ViewGroup) -> RadioButtonViewHolder> = RadioButtonItem.VIEW_TYPE to { group ->
            create(click, group)
        }
    }
}
