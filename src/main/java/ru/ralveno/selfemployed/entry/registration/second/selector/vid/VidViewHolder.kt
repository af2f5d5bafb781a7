/*
 * Binds one activity row to a checkbox cell layout, switching between a header look and a
 * selectable entry look. Because holders are reused, both branches of bind set visibility, the
 * click listener and the text, so a recycled row keeps nothing from its earlier item. The
 * companion pairs VidItem's view type with a factory so the adapter can create holders for these
 * rows.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import ru.ralveno.selfemployed.databinding.ViewHolderCheckboxCellItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class VidViewHolder constructor(
    private val binding: ViewHolderCheckboxCellItemBinding,
    private val click: (VidItem) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<VidItem>(binding.root) {

    private val checkBox: CheckBox = binding.checkBox
    private val headerText: TextView = binding.labelText
    private val divider: View = binding.divider
    override fun bind(item: VidItem) {
        if (item.isHeader) {
            // Clears any listener left from an earlier entry, so tapping a header does nothing.
            itemView.setOnClickListener(null)
            checkBox.visibility = View.GONE
            headerText.visibility = View.VISIBLE
            headerText.text = item.title
            divider.visibility = View.GONE

        } else {
            checkBox.visibility = View.VISIBLE
            headerText.visibility = View.GONE
            divider.visibility = View.VISIBLE
            // The captured item is passed back, so a click reports the row as it was at bind time.
            itemView.setOnClickListener { click(item) }

            checkBox.text = item.title
            checkBox.isChecked = item.selected
        }
    }

    companion object {
        private fun create(
            click: (VidItem) -> Unit,
            parent: ViewGroup,
        ) = ViewUtil.createBinding(parent, ViewHolderCheckboxCellItemBinding::inflate).let {
            VidViewHolder(
                binding = it,
                click = click,
            )
        }

        /**
         * Keyed by VidItem's shared view type; the lambda inflates a new binding into the given
         * parent each time the adapter asks for a holder.
         */
        fun creator(click: (VidItem) -> Unit): Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>> =
            VidItem.viewType() to { parent: ViewGroup -> create(click, parent) }
    }
}
