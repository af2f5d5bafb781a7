/*
 * A view holder for one text row. When a non-empty Spanned hyperlink is supplied, it is shown in
 * place of the plain text and link taps are enabled. creator pairs the Data view type with a
 * factory lambda, so an adapter can inflate the row.
 */
package ru.ralveno.selfemployed.entry.registration

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.PlainTextCellHolderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PlainTextCell(
    private val binding: PlainTextCellHolderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<PlainTextCell.Data>(binding.root) {

    private val textView = binding.text

    override fun bind(item: Data) {
        // A null or empty hyperlink falls back to the plain text.
        if (item.hyperlink.isNullOrEmpty()) {
            textView.text = item.text
        } else {
            textView.text = item.hyperlink
            textView.movementMethod = LinkMovementMethod.getInstance() //чтобы ссылки открывались в браузере
        }
    }

    companion object {
        private fun createViewHolder(
            parent: ViewGroup
        ): PlainTextCell {
            val binding = parent.createBinding(PlainTextCellHolderBinding::inflate)
            return PlainTextCell(binding)
        }

        /**
         * The getter builds a new pair on each access, but the view type in it is always
         * Data.viewType.
         */
        val creator
            get() = Data.viewType to { parent: ViewGroup ->
                createViewHolder(parent)
            }
    }

    /**
     * hyperlink defaults to null, so a row built with text alone shows only that text.
     */
    data class Data(val text: CharSequence, val hyperlink: Spanned? = null) : AdapterType {
        override fun viewType() = viewType

        companion object {
            val viewType = AdapterType.nextId()
        }
    }
}
