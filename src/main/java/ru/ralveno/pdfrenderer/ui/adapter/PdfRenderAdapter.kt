/*
 * Shows a PDF in a RecyclerView, with one row per page of a shared PdfRenderer. Each holder gets
 * the same renderer and target width. Binding only asks the holder to render itself, and the
 * holder works out the page from its own position.
 */
package ru.ralveno.pdfrenderer.ui.adapter

import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.pdfrenderer.R

internal class PdfRenderAdapter(
    private val reader: PdfRenderer,
    private val pageWidth: Int
) : RecyclerView.Adapter<PdfRenderViewHolder>() {

    /**
     * Reads pageCount on every call, so the renderer must stay open while the adapter is attached.
     */
    override fun getItemCount(): Int = reader.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfRenderViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return PdfRenderViewHolder(
            itemView = inflater.inflate(R.layout.b, parent, false),
            reader = reader,
            pageWidth = pageWidth
        )
    }

    override fun onBindViewHolder(holder: PdfRenderViewHolder, position: Int) {
        holder.renderPage()
    }
}
