package ru.ralveno.ui.carddesign.address

import android.net.Uri
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.PrintedFormModel

/**
 * A printed form that is not a PDF file, opened in the browser by its URL.
 */
class OpenPdf(val url: String) : CardDesignAddressViewState()

/**
 * A downloaded PDF printed form, opened from its local URI.
 */
class OpenPdfUri(val uri: Uri) : CardDesignAddressViewState()

/**
 * The order was accepted; the status screen opens for the issued application.
 */
class OnOrderCreated(val application: CardApplication) : CardDesignAddressViewState()

/**
 * The printed forms of the selected product, one clickable row each.
 */
class ShowPrintedForms(val printedForms: List<PrintedFormModel>) : CardDesignAddressViewState()
