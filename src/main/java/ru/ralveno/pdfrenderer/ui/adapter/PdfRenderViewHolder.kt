/*
 * Draws one PDF page into the row. The root view must be an ImageView, and the page is rendered at
 * the width passed down by the adapter.
 */
package ru.ralveno.pdfrenderer.ui.adapter

import android.graphics.pdf.PdfRenderer
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.pdfrenderer.renderPage

internal class PdfRenderViewHolder(
    itemView: View,
    private val reader: PdfRenderer,
    private val pageWidth: Int
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The page index is bindingAdapterPosition, so row 3 shows page 3 of the renderer.
     */
    fun renderPage() {
        val renderView = itemView as ImageView

        renderView.setImageBitmap(
            reader.openPage(bindingAdapterPosition).renderPage(pageWidth)
        )
    }
}
