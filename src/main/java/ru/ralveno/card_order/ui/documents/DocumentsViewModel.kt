/*
 * Opens a printed document by routing to the PDF screen, with the document's path as the file URL
 * and its name as the title.
 */
package ru.ralveno.card_order.ui.documents

import ru.ralveno.data.models.card_order.PrintedDoc
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

internal class DocumentsViewModel(private val routing: Routing) : BaseViewModel() {

    fun openDocument(doc: PrintedDoc) {
        routing.showPdfFragment(fileUrl = doc.path, title = doc.name)
    }
}
