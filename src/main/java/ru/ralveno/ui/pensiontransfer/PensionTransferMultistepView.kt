/*
 * Declares the screen callbacks the presenter drives: show a status, show an error, or show which
 * documents are present.
 */
package ru.ralveno.ui.pensiontransfer

import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.ui.base.mvp.IView

interface PensionTransferMultistepView : IView {
    fun showStatus(status: PensionTransferStatus)

    fun showError()

    fun showRequiredDocuments(
        hasMir: Boolean,
        hasSnils: Boolean,
        hasVisa: Boolean
    )
}
