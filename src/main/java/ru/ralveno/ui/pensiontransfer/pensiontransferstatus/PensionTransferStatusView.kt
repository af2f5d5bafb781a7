/*
 * Callbacks the status presenter chooses from: one screen per status group, plus an error dialog.
 * pfrName may be null.
 */
package ru.ralveno.ui.pensiontransfer.pensiontransferstatus

import ru.ralveno.ui.base.mvp.IView

interface PensionTransferStatusView: IView {

    fun showApplicationProcessing(pfrName: String?)

    fun showConfirmationRequired()

    fun showErrorDialog()

    fun showErrorBlocked()

    fun showApplicationOk(nextMonth: String)

    fun showErrorDeclined()

    fun showSendSms(pfrName: String?)

    fun showErrorExistingApp()

    fun showError()

    fun showErrorUserData()

}
