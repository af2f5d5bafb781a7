/*
 * Turns the two entry choices into routing calls. The manual form opens with no scanned passport,
 * no existing application and clientIsFull false. The scanner opens for result with
 * REQUEST_CODE_SCAN, 2121.
 */
package ru.ralveno.cultureCard.ui.application_type

import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

internal class ApplicationTypeViewModel(
    private val routing: Routing,
) : BaseViewModel() {

    fun openManualForm() {
        routing.cultureCardApplication(scannedPassportModel = null, application = null, clientIsFull = false)
    }

    fun openPassportScanner() {
        routing.openCameraForResult(requestCode = REQUEST_CODE_SCAN)
    }

    companion object {
        const val REQUEST_CODE_SCAN = 2121
    }
}
