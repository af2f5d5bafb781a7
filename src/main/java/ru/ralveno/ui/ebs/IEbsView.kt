/*
 * Callbacks through which the EBS presenter hands credentials, forms, statuses, errors and
 * downloaded documents to the screen.
 */
package ru.ralveno.ui.ebs

import android.net.Uri
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.ebs.registration.EbsRegistrationFormModel
import ru.ralveno.ui.ebs.statuses.EbsLoadingStatus

interface IEbsView : IView {

    fun showEbsCredentials(sid: String, dboKoUri: String, dboKoPublicUri: String, adapterUrl: String)

    /**
     * Used for the account-opening lifecycle, first OPEN_ACCOUNT and then APPROVED or
     * ERROR_OPEN_ACCOUNT.
     */
    fun showLoadingStatus(status: EbsLoadingStatus)

    fun showRegistrationForm(model: EbsRegistrationFormModel)

    fun showError(error: RequestError?)
    fun resetState()

    fun openDocument(uri: Uri)
    fun showDownloadError(error: String?)

    interface Listener
}
