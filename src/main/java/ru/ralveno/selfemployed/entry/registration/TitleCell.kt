/*
 * A recycler view holder for a single heading row. Its creator pairs Data.viewType with a lambda
 * that inflates the cell, and bind writes Data.title into the text view.
 */
package ru.ralveno.selfemployed.entry.registration

import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.TitleCellHolderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class TitleCell(private val binding: TitleCellHolderBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<TitleCell.Data>(binding.root) {

    private val titleView = binding.titleCellText

    override fun bind(item: Data) {
        titleView.text = item.title
    }

    companion object {
        val creator: Pair<Int, (ViewGroup) -> TitleCell>
            get() = Data.viewType to { parent: ViewGroup ->
                TitleCell(parent.createBinding(TitleCellHolderBinding::inflate))
            }
    }

    data class Data(
        val title: String
    ) : AdapterType {
        override fun viewType(): Int = Data.viewType

        companion object {
            /**
             * Set once when the companion is initialised, so every Data instance returns the same
             * id from viewType(), and creator uses that id as its key.
             */
            @JvmStatic
            val viewType = AdapterType.nextId()
        }
    }
}
