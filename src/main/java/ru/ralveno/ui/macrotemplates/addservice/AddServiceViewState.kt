/*
 * Lists the one-shot view states that the add-service screen renders: region selection, the lock
 * dialog, QR launch, invoices, refreshing, search results and errors. As a sealed class, it lets a
 * when over a state cover every case without an else branch.
 */
package ru.ralveno.ui.macrotemplates.addservice

import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region

sealed class AddServiceViewState {

    data class ShowRegionSelector(val code: String) : AddServiceViewState()

    data class UpdateRegion(val region: Region) : AddServiceViewState()

    data class ShowLockDialog(val isEbsOpenAccountEnabled: Boolean) : AddServiceViewState()

    /**
     * message is optional and defaults to null when there is nothing to pass to the QR screen.
     */
    data class StartQrActivity(
        val serviceId: String,
        val message: OldLoggerModel? = null
    ) : AddServiceViewState()

    data class ShowInvoice(val categoryCount: CategoryCount) : AddServiceViewState()

    data object ShowNoResult: AddServiceViewState()

    data class UpdateRefreshing(val show: Boolean) : AddServiceViewState()

    /**
     * Results are typed as Any, so the list may mix item kinds and the receiver must check each
     * item's type.
     */
    data class ShowSearchResults(val result: List<Any>) : AddServiceViewState()

    data class ShowMoreSearchResults(val result: List<Any>) : AddServiceViewState()

    /**
     * requestError is nullable, so a ShowError may carry no details.
     */
    data class ShowError(val requestError: RequestError? = null) : AddServiceViewState()
}
