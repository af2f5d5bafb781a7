/*
 * Picks exactly one view call from the repository's transfer status when a view attaches, so the
 * screen is chosen on each attach. Nothing here reads the status again afterwards. The repository
 * is supplied through the constructor.
 */
package ru.ralveno.ui.pensiontransfer.pensiontransferstatus

import org.koin.core.component.KoinComponent
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.text.DateUtils

/**
 * @description Presenter of [PensionTransferStatusFragment]
 */
class PensionTransferStatusPresenter(private val repository: EsiaRepository) : RxPresenter<PensionTransferStatusView>(), KoinComponent {

    override fun attachView(view: PensionTransferStatusView) {
        // The base attach runs before the status switch, which reaches the view through getView().
        super.attachView(view)

        // Only the COMPLETED branch uses this. It joins monthNameRuShort(attemptCount) and
        // retryCount with one space, e.g. the month name then " 3" for a retry count of 3.
        val dateString = StringBuilder(DateUtils.monthNameRuShort(repository.attemptCount, false))
                .append(" ")
                .append(repository.retryCount)
                .toString()

        when (repository.transferStatus) {
            // NEW and ACCEPTANCE_REQUIRED share the SMS screen, and both receive issuedBy.
            PensionTransferStatus.NEW, PensionTransferStatus.ACCEPTANCE_REQUIRED -> getView()?.showSendSms(repository.issuedBy)
            PensionTransferStatus.CONFIRMATION_REQUIRED -> getView()?.showConfirmationRequired()
            PensionTransferStatus.ERROR_BLOCKED -> getView()?.showErrorBlocked()
            PensionTransferStatus.COMPLETED -> getView()?.showApplicationOk(dateString)
            PensionTransferStatus.DECLINED -> getView()?.showErrorDeclined()
            PensionTransferStatus.CREATED -> getView()?.showApplicationProcessing(repository.issuedBy)
            PensionTransferStatus.ERROR_EXISTING_APP -> getView()?.showErrorExistingApp()
            PensionTransferStatus.ERROR -> getView()?.showError()
            // Any status not listed here falls to the else branch. That branch calls the passed
            // view directly to show the error dialog.
            PensionTransferStatus.ERROR_USER_DATA -> getView()?.showErrorUserData()
            else -> view.showErrorDialog()
        }
    }
}
