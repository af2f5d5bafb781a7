/*
 * A view holder that puts Data.text into the text view inflated from PlainTextHeaderCellBinding.
 * creator pairs Data.viewType with a factory, so an adapter such as the one in ExpandCell can
 * create it.
 */
package ru.ralveno.selfemployed.entry.registration

import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.PlainTextHeaderCellBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PlaintTextHeaderCell(
    private val binding: PlainTextHeaderCellBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<PlaintTextHeaderCell.Data>(binding.root) {

    private val textView = binding.text

    /**
     * bind only sets the text, so whatever else is set on the view during inflation stays as it
     * was.
     */
    override fun bind(item: Data) {
        textView.text = item.text
    }

    companion object {
        private fun createViewHolder(
            parent: ViewGroup
        ): PlaintTextHeaderCell {
            val binding = parent.createBinding(PlainTextHeaderCellBinding::inflate)
            return PlaintTextHeaderCell(binding)
        }

        val creator
            get() = Data.viewType to { parent: ViewGroup ->
                createViewHolder(parent)
            }
    }

    data class Data(val text: String) : AdapterType {
        override fun viewType() = viewType

        companion object {
            /**
             * Computed once when the companion initializes, and used by every header Data.
             */
            val viewType = AdapterType.nextId()
        }
    }
}
