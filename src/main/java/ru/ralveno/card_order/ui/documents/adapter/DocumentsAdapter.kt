/*
 * Feeds a RecyclerView with printed documents: the adapter keeps its own copy of the list, creates
 * a DocumentViewHolder for each row and binds each one with the shared click callback.
 */
package ru.ralveno.card_order.ui.documents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemPdfDocumentBinding
import ru.ralveno.data.models.card_order.PrintedDoc

class DocumentsAdapter(
    private val onClickAction: (PrintedDoc) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val documents: MutableList<PrintedDoc> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemPdfDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, since onCreateViewHolder only creates DocumentViewHolder.
        val pdfDocument = documents[position]
        (holder as DocumentViewHolder).bind(pdfDocument, onClickAction)
    }

    override fun getItemCount(): Int = documents.size

    /**
     * Replaces the whole list and redraws every row; an empty list clears the view.
     */
    fun setDocuments(documents: List<PrintedDoc>) {
        this.documents.clear()
        this.documents.addAll(documents)
        notifyDataSetChanged()
    }
}
