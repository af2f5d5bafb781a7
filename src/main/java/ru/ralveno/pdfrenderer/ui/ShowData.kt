package ru.ralveno.pdfrenderer.ui

import android.graphics.pdf.PdfRenderer

/**
 * Shows the pages of the opened document; used by PdfRenderViewModel and PdfRenderFragment.
 */
data class ShowData(val renderer: PdfRenderer) : PdfRenderViewState()
