/*
 * Binds one Document item to a row that shows its title and icon, and reports taps on the row to a
 * listener. creator pairs the document view type with a factory lambda, so an adapter can build
 * holders on demand for a given parent.
 */
package ru.ralveno.ezp.presentation.detail.viewholders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.ralveno.ezp.databinding.EzpItemDetailDocumentBinding
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class EzpDocumentViewHolder(
    private val binding: EzpItemDetailDocumentBinding,
    private val itemClickListener: (EzpUiItem.Document) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<EzpUiItem.Document>(binding.root) {

    private val iconView: ImageView = binding.avatar
    private val nameView: TextView = binding.textView

    /**
     * Each bind rewrites the row's content and its click handler, because the adapter may reuse
     * this holder for a different document.
     */
    override fun bind(item: EzpUiItem.Document) {
        super.bind(item)
        nameView.text = item.title
        item.iconSource.loadInto(iconView)

        // The lambda captures the item from this bind, so a tap hands that document to
        // itemClickListener.
        itemView.setDebouncedClickListener {
            itemClickListener(item)
        }
    }

    companion object {
        private fun create(itemClickListener: (EzpUiItem.Document) -> Unit, parent: ViewGroup) =
            EzpDocumentViewHolder(
                parent.createBinding(EzpItemDetailDocumentBinding::inflate),
                itemClickListener
            )

        /**
         * The listener is fixed here, once per adapter setup, and shared by every holder the
         * returned factory creates.
         */
        fun creator(itemClickListener: (EzpUiItem.Document) -> Unit) =
            EzpUiItem.Document.documentViewType to { parent: ViewGroup ->
                create(itemClickListener, parent)
            }
    }
}
