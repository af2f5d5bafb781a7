/*
 * Decides what the pension transfer screen shows first. openTransfer picks a source by client
 * type: clients whose type is not FULL get a status built locally, and FULL clients get one loaded
 * through esiaRepository. Both paths end in applyStatus. It copies the response into mutable
 * properties of esiaRepository that later steps read. It then either asks the view for the
 * required-documents screen or logs a metric and shows the status. reset clears the repository
 * draft, and recordLastAction stores the current time as the last viewed action.
 */
package ru.ralveno.ui.pensiontransfer

import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.LastActionType
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplicationStatusServerResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.subscribeLoadingSingle

class PensionTransferMultistepPresenter(
    private val userRepository: UserRepository,
    private val esiaRepository: EsiaRepository
) : RxPresenter<PensionTransferMultistepView>(), KoinComponent {

    fun reset() {
        esiaRepository.clearDraft()
    }

    fun openTransfer() {
        val clientType = userRepository.getClientType()
        // Any client type other than FULL, including a null result, takes this branch and makes no
        // network call.
        if (clientType != ClientType.FULL) {
            AppMetricUtils.logEvent("transfer_pension_open_lite")
            // The local response has status NOT_FOUND and all three Boolean flags set to false, so
            // applyStatus always routes it to showRequiredDocuments.
            applyStatus(
                PensionTransferApplicationStatusServerResponse(
                    PensionTransferStatus.NOT_FOUND,
                    false,
                    false,
                    false,
                    1,
                    0,
                    null,
                    null
                )
            )
        } else {
            AppMetricUtils.logEvent("transfer_pension_open_full")
            // The subscription is registered with the presenter so that it can be disposed
            // together with the presenter's other subscriptions.
            addDisposable(
                subscribeLoadingSingle(
                    esiaRepository.getRegionList(),
                    {
                        view?.hideProgress()
                        // The success value is cast to the status response type before it is
                        // applied.
                        applyStatus(it as PensionTransferApplicationStatusServerResponse)
                    },
                    {
                        // Only this callback shows progress, and each of the other three hides it,
                        // so the indicator is cleared whether the load succeeds or fails.
                        view?.showProgress()
                    },
                    {
                        view?.hideProgress()
                    },
                    {
                        AppMetricUtils.logEvent("transfer_pension_error_on_status_receive")
                        view?.apply {
                            hideProgress()
                            showError()
                        }
                    }
                )
            )
        }
    }

    fun recordLastAction() {
        userRepository.setLastAction(
            LastActionType.VIEW_MY_PENSION,
            System.currentTimeMillis()
        )
    }

    private fun applyStatus(applicationStatus: PensionTransferApplicationStatusServerResponse) {
        esiaRepository.apply {
            // The repository counter is the month minus one, so a month of 1 gives an attemptCount
            // of 0.
            attemptCount = applicationStatus.month - 1
            retryCount = applicationStatus.year
            otpHeader = applicationStatus.linkToPdf
            // A null pfrName is stored as an empty string, so email is never null.
            email = applicationStatus.pfrName ?: ""

            isOtpRequired = applicationStatus.hasMir
            isApplicationSent = applicationStatus.hasSnils
            isSnilsVerified = applicationStatus.hasVisa
            transferStatus = applicationStatus.status
        }

        // A NOT_FOUND status skips the status metric and sends the three flags to the view
        // instead.
        if (applicationStatus.status == PensionTransferStatus.NOT_FOUND) {
            view?.showRequiredDocuments(
                applicationStatus.hasMir,
                applicationStatus.hasSnils,
                applicationStatus.hasVisa
            )
        } else {
            logStatusMetric(applicationStatus.status)
            // If the view is detached, nothing is shown. If the status is null, showError is
            // called instead of showStatus.
            view?.let { view ->
                applicationStatus.status?.let {
                    view.showStatus(it)
                } ?: view.showError()
            }
        }
    }

    /**
     * A null status and any value without a branch, such as NOT_FOUND, fall into else and log
     * nothing.
     */
    private fun logStatusMetric(applicationStatus: PensionTransferStatus?) {
        when (applicationStatus) {
            PensionTransferStatus.CREATED -> {
                AppMetricUtils.logEvent("transfer_pension_status_created")
            }
            PensionTransferStatus.DECLINED -> {
                AppMetricUtils.logEvent("transfer_pension_status_declined")
            }
            PensionTransferStatus.COMPLETED -> {
                AppMetricUtils.logEvent("transfer_pension_status_completed")
            }
            PensionTransferStatus.ACCEPTANCE_REQUIRED -> {
                AppMetricUtils.logEvent("transfer_pension_status_acceptance_required")
            }
            PensionTransferStatus.ERROR -> {
                AppMetricUtils.logEvent("transfer_pension_status_error")
            }
            PensionTransferStatus.ERROR_BLOCKED -> {
                AppMetricUtils.logEvent("transfer_pension_status_error_blocked")
            }
            PensionTransferStatus.ERROR_USER_DATA -> {
                AppMetricUtils.logEvent("transfer_pension_status_error_user_data")
            }
            PensionTransferStatus.ERROR_EXISTING_APP -> {
                AppMetricUtils.logEvent("transfer_pension_status_error_existing_app")
            }
            PensionTransferStatus.NEW -> {
                AppMetricUtils.logEvent("transfer_pension_status_newest")
            }
            PensionTransferStatus.CONFIRMATION_REQUIRED -> {
                AppMetricUtils.logEvent("transfer_pension_status_confirmation_required")
            }
            else -> {
            }
        }
    }
}
