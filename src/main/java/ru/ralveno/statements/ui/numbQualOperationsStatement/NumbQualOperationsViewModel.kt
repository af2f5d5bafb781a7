/*
 * Drives the screen that orders a NUMB_QUAL_OPERATIONS certificate. It loads the user's email,
 * takes the period from a prefilled term or a date dialog, sends the request and then routes to a
 * result screen. The period and the email are kept as mutable state, and every UI change goes out
 * as a NumbQualOperationsViewState on viewData. GenerateCertificateButtonEnabled is emitted only
 * when a period is set while an email is already known, and generateCertificate sends nothing
 * while email is null.
 */
package ru.ralveno.statements.ui.numbQualOperationsStatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Calendar

import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.FilterType
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.data.models.statements.Term
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.text.DateUtils

class NumbQualOperationsViewModel(
    private val contractsRepository: ContractsRepository,
    private val statementInteractor: StatementInteractor,
    private val routing: Routing
) : BaseViewModel() {
    /**
     * Carries every screen event. Some methods set several values back to back, for example
     * ShowPeriods and then GenerateCertificateButtonEnabled.
     */
    private val viewData = MutableLiveData<NumbQualOperationsViewState>()
    /**
     * Set only from a confirmed short-info response. While it is null, no certificate request is
     * sent.
     */
    private var email: String? = null
    private var sendToChat = false
    private var periodStart: Calendar? = null
    private var periodEnd: Calendar? = null
    /**
     * The start of today and the report year are fixed when the view model is created, not when
     * the request is sent.
     */
    private var currentDate = DateUtils.startOfToday()
    private var previousYear = calculatePreviousYear(currentDate)
    /**
     * Relays the checked prefilled-term button id passed to applyPrefilledTerm.
     */
    private val checkedButtonId = MutableLiveData<Int>()

    /**
     * True only when email is non-null and contains a non-blank character.
     */
    private fun hasEmail(): Boolean =
        email.takeUnless { it.isNullOrBlank() } != null

    private fun formatDate(date: Calendar): String? {
        return DateUtils.Format.formatIsoMinutes(date.time)
    }

    /**
     * A date on 31 December in year Y gives Y. Any other date in year Y gives Y-1.
     */
    private fun calculatePreviousYear(date: Calendar): Int {
        return if (DateUtils.Format.formatDayMonthDot(date.time) == "31.12") {
            date.get(Calendar.YEAR)
        } else {
            date.get(Calendar.YEAR) - 1
        }
    }

    fun setSendToChat(isSendToChat: Boolean) {
        this.sendToChat = isSendToChat
    }

    /**
     * Uses the first available document with the code and shows its prefilled terms sorted by
     * order. It hides the container when that document has no terms.
     */
    fun showPrefilledTerms(availableDocumentsResponse: AvailableDocumentsResponse?) {
        val statement = availableDocumentsResponse
            ?.availableDocuments
            ?.firstOrNull {
                // A missing code, a null response or a null list only hides the prefilled
                // container.
                it.code == "NUMB_QUAL_OPERATIONS"
            }

        if (statement?.prefilledTerms.isNullOrEmpty()) {
            viewData.value = NumbQualOperationsViewState.HidePrefilledTermsContainer
        } else {
            val prefilledTerms = statement?.prefilledTerms?.sortedBy { it.order }
            viewData.value = NumbQualOperationsViewState.ShowPrefilledTerms(prefilledTerms)
        }
    }

    /**
     * Builds a period that ends now and starts count units of the term's type earlier, then stores
     * it, shows it and relays the checked button id.
     */
    fun applyPrefilledTerm(prefilledTerm: Term, checkedButtonId: Int?) {
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // When normalizeMoscow returns null, both dates keep the device's current time.
        val moscowTime = DateUtils.normalizeMoscow(endDate.time)
        moscowTime?.apply {
            endDate.time = this
            startDate.time = this
        }
        when (prefilledTerm.type) {
            FilterType.DAY -> {
                // For example, DAY with count 7 starts the period 7 days before its end.
                startDate.add(Calendar.DAY_OF_YEAR, -prefilledTerm.count.toInt())
            }
            FilterType.WEEK -> {
                startDate.add(Calendar.WEEK_OF_YEAR, -prefilledTerm.count.toInt())
            }
            FilterType.MONTH -> {
                startDate.add(Calendar.MONTH, -prefilledTerm.count.toInt())
                // Calendar clamps the day when the target month is shorter. An end on the 31st
                // with count 1 lands on the last day of the previous month. In that case the start
                // moves to the 1st of the month after the clamped one, here the 1st of the end's
                // own month.
                val startDay = endDate.get(Calendar.DAY_OF_MONTH)
                if (startDate.get(Calendar.DAY_OF_MONTH) != startDay) {
                    startDate.add(Calendar.MONTH, 1)
                    startDate.set(Calendar.DAY_OF_MONTH, 1)
                }
            }
            FilterType.YEAR -> {
                startDate.add(Calendar.YEAR, -prefilledTerm.count.toInt())
            }
        }
        val from = DateUtils.Format.formatIsoMinutes(startDate.time)
        val to = DateUtils.Format.formatIsoMinutes(endDate.time)
        periodStart = startDate
        periodEnd = endDate
        viewData.value = NumbQualOperationsViewState.ShowPeriods(from, to)
        // If the email arrives only after this call, nothing here enables the button.
        if (hasEmail()) {
            viewData.value = NumbQualOperationsViewState.GenerateCertificateButtonEnabled
        }
        // A null id leaves the previously checked button as it was.
        checkedButtonId?.let {
            this.checkedButtonId.value = it
        }
    }

    fun getCheckedButtonId(): LiveData<Int> = checkedButtonId

    fun getViewData(): LiveData<NumbQualOperationsViewState> = viewData

    fun loadShortInfo() {
        subscribeLoadingSingleSource(
            statementInteractor.getShortInfo(),
            { onShortInfoLoaded(it) },
            { onLoadShortInfoError(it) }
        )
    }

    /**
     * Prefers an AccountContainer among the statement contracts and falls back to the first one.
     * With no contracts, an empty id is sent.
     */
    private fun findAccountContractId(): String {
        val contract = getStatementContracts().find { it is AccountContainer }
            ?: getStatementContracts().firstOrNull()
        return contract?.contractId ?: ""
    }

    private fun onShortInfoLoaded(shortInfo: ShortInfoModel) {
        // A missing or unconfirmed address leaves email untouched, so a first load that fails this
        // check blocks sending.
        if (!shortInfo.emailConfirmed || shortInfo.emailAddress == null) {
            viewData.value = NumbQualOperationsViewState.EmailNotConfirmed
        } else {
            email = shortInfo.emailAddress
            viewData.value = NumbQualOperationsViewState.EmailConfirmed(shortInfo.emailAddress)
        }
    }

    /**
     * Any load error shows the generic error screen. Closing it closes this screen, and retry
     * calls loadShortInfo again.
     */
    private fun onLoadShortInfoError(throwable: Throwable) {
        routing.genericError(
            onCloseAction = {
                emitClose()
            },
            onRetryAction = {
                retryLoadShortInfo()
            }
        )
    }

    private fun emitClose() {
        viewData.value = NumbQualOperationsViewState.Close
    }

    private fun retryLoadShortInfo() {
        loadShortInfo()
    }

    /**
     * Recomputed on each call, so findAccountContractId may run the filter twice. A contract
     * qualifies when it has either the statementCard card property or the statementAgreement
     * contract property.
     */
    private fun getStatementContracts() =
        contractsRepository.getFilteredContracts()
            .filterIsInstance<BaseContractContainer<*>>()
            .filter {
                it.hasCardProperty("statementCard") || it.hasContractProperty("statementAgreement")
            }

    /**
     * Offers a window from six months before now to one day after now. The current selection, null
     * if none, is passed along as the initial range.
     */
    fun showPeriodsDialog() {
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        val moscowTime = DateUtils.normalizeMoscow(endDate.time)
        moscowTime?.apply {
            endDate.time = this
            startDate.time = this
        }

        startDate.add(Calendar.MONTH, -6)
        endDate.add(Calendar.DAY_OF_YEAR, +1)
        // postValue hands the value to the main thread asynchronously, unlike the direct value
        // assignments used elsewhere.
        viewData.postValue(
            (NumbQualOperationsViewState.ShowPeriodsDialog(
                periodStart?.timeInMillis,
                periodEnd?.timeInMillis,
                startDate.timeInMillis,
                endDate.timeInMillis
            ))
        )
    }

    /**
     * If either end of the period is missing, it reports an empty-period error. Otherwise it sends
     * the request for the known email, or does nothing while no email is set.
     */
    fun generateCertificate() {
        val token = periodStart
        val toToken = periodEnd
        if (token == null || toToken == null) {
            viewData.postValue(NumbQualOperationsViewState.ShowPeriodEmptyError)
        } else {
            val formattedPeriodStart =
                DateUtils.Format.formatIsoMinutes(token.time)
            val formattedPeriodEnd =
                DateUtils.Format.formatIsoMinutes(toToken.time)

            // emailToSend is captured, so both callbacks get the address used for this request
            // even if email changes in the meantime.
            email?.let { emailToSend ->
                subscribeLoadingSingleSource(
                    statementInteractor.sendCertificate(
                        CertificateRequestModel(
                            findAccountContractId(),
                            null,
                            formattedPeriodStart,
                            formattedPeriodEnd,
                            "NUMB_QUAL_OPERATIONS",
                            previousYear,
                            formatDate(currentDate),
                            "pdf",
                            true,
                            sendToChat
                        )
                    ),
                    { onCertificateLoaded(emailToSend, it) },
                    { onCertificateError(emailToSend, it) }
                )
            }
        }
    }

    /**
     * A failed request still opens the result screen, with Statements.ERROR.
     */
    private fun onCertificateError(email: String, throwable: Throwable) {
        openResultScreen(email, Statements.ERROR)
    }

    private fun onCertificateLoaded(email: String, certificateResponseModel: CertificateResponseModel) {
        openResultScreen(
            email,
            Statements.NUMB_QUAL_OPERATIONS,
            certificateResponseModel.resultScreenConfiguration,
            certificateResponseModel.deeplink?.let {
                // A response without a deeplink passes null, otherwise its type and params as a
                // pair.
                Pair(it.type, it.params)
            }
        )
    }

    /**
     * Routes to the final screen and then emits Close, so this screen ends after both success and
     * failure.
     */
    private fun openResultScreen(
        email: String,
        statement: Statements,
        resultScreenConfiguration: ResultScreenConfiguration? = null,
        copyInChatDeeplink: Pair<*, *>? = null
    ) {
        routing.finalStatement(
            email,
            statement,
            copyInChatDeeplink,
            resultScreenConfiguration
        )
        viewData.value = NumbQualOperationsViewState.Close
    }

    fun onPeriodsSelected(first: Long?, second: Long?) {
        // A selection with either end missing is ignored and leaves the stored period unchanged.
        if (first == null || second == null) return
        // Prefilled buttons are unchecked when either end changes. On the first selection both
        // are null, so they are always unchecked.
        if (periodStart?.timeInMillis != first || periodEnd?.timeInMillis != second) {
            viewData.value = NumbQualOperationsViewState.UncheckPrefilledTermsButtons
        }
        // The Calendars are created on the first selection. After that, the same objects,
        // including those stored by applyPrefilledTerm, are updated in place.
        if (periodStart == null) {
            periodStart = Calendar.getInstance()
        }
        if (periodEnd == null) {
            periodEnd = Calendar.getInstance()
        }
        periodStart?.timeInMillis = first
        periodEnd?.timeInMillis = second
        val formattedPeriodStart =
            DateUtils.Format.formatIsoMinutes(periodStart?.time)
        val formattedPeriodEnd =
            DateUtils.Format.formatIsoMinutes(periodEnd?.time)
        viewData.value = NumbQualOperationsViewState.ShowPeriods(formattedPeriodStart, formattedPeriodEnd)
        // As in applyPrefilledTerm, the button is enabled here only if the email is already
        // loaded.
        if (hasEmail()) {
            viewData.value = NumbQualOperationsViewState.GenerateCertificateButtonEnabled
        }
    }

    /**
     * Leaves by closing the flow through routing, not by emitting Close on viewData.
     */
    fun onBackClick() {
        routing.closeFlow()
    }

}
