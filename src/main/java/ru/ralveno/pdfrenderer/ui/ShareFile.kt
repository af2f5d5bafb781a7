package ru.ralveno.pdfrenderer.ui

import android.net.Uri

/**
 * Asks the screen to share the downloaded file; written from its callers (PdfRenderViewModel, PdfRenderFragment).
 */
data class ShareFile(val uri: Uri) : PdfRenderViewState()
