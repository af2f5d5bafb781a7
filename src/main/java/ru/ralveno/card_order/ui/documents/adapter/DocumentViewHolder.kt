/*
 * Fills one list row for a printed document: bind sets the title from its name and wires a row
 * click to the caller's callback.
 */
package ru.ralveno.card_order.ui.documents.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemPdfDocumentBinding
import ru.ralveno.data.models.card_order.PrintedDoc
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DocumentViewHolder(
    private val binding: ItemPdfDocumentBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        document: PrintedDoc,
        onClickAction: (PrintedDoc) -> Unit,
    ) {
        binding.titleText.text = document.name

        // The lambda captures this call's document.
        itemView.setDebouncedClickListener {
            onClickAction.invoke(document)
        }
    }
}
