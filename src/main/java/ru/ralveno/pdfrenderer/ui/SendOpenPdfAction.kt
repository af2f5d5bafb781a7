/*
 * Holds the URI and extension of a PDF as a PdfRenderViewState.
 */
package ru.ralveno.pdfrenderer.ui

import android.net.Uri

internal data class SendOpenPdfAction(
    val uri: Uri?,
    val extension: String?
) : PdfRenderViewState()
