/*
 * Logs document events: a contract container shown with optional download and online links, and a
 * document's status with its type and message.
 */
package ru.ralveno.data.interactors

import ru.ralveno.data.models.containers.contracts.ContractDbo2Model

interface ShowDocEventInteractor {
    fun logShowDoc(
        container: ContractDbo2Model?,
        hrefDownloadPdf: String? = null,
        hrefDownloadSignedPdf: String? = null,
        hrefShowOnline: String? = null
    )

    fun logDocStatus(
        documentName: String,
        type: String,
        message: String
    )
}
