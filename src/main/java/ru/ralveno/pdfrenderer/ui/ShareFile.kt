package ru.ralveno.pdfrenderer.ui

import android.net.Uri

/**
 * Asks the screen to share the downloaded file; used by PdfRenderViewModel and PdfRenderFragment.
 */
data class ShareFile(val uri: Uri) : PdfRenderViewState()
