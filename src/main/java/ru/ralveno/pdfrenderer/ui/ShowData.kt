package ru.ralveno.pdfrenderer.ui

import android.graphics.pdf.PdfRenderer

/**
 * Shows the pages of the opened document; written from its callers (PdfRenderViewModel, PdfRenderFragment).
 */
data class ShowData(val renderer: PdfRenderer) : PdfRenderViewState()
