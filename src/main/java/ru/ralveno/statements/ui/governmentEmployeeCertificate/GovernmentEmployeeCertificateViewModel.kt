/*
 * Keeps the state of a screen that requests a certificate: a report date, a report year (period),
 * a confirmed email and a send-to-chat flag. The date and the period are kept in step. Picking a
 * date recomputes the period, picking a period moves the date to 31 December of that year, and
 * each change emits SetDateAndPeriod. loadShortInfo must find a confirmed email before
 * requestCertificate will send anything. Either outcome of the request routes to the final
 * statement screen and then emits Close.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.text.DateUtils

class GovernmentEmployeeCertificateViewModel(
    private val statementInteractor: StatementInteractor,
    private val routing: Routing
): BaseViewModel() {

    /**
     * Views observe only the read-only viewData below, so all state changes go through this
     * holder.
     */
    private val mutableViewData: MutableLiveData<GovernmentEmployeeCertificateViewState> = MutableLiveData()

    val viewData: LiveData<GovernmentEmployeeCertificateViewState>
        get() = mutableViewData

    private var sendToChat = false
    /**
     * Stays empty until onEmailInfoLoaded sees a confirmed address, and requestCertificate does
     * nothing while it is blank.
     */
    private var email = ""
    private var selectedDate = DateUtils.startOfToday()
    /**
     * This must be declared after selectedDate because it is computed from it. For example, a
     * start date of 15 March 2024 gives period 2023.
     */
    private var period = calculatePeriod(selectedDate)

    init {
        // Emits the initial state so the view shows a date and period before any user action.
        mutableViewData.value = SetDateAndPeriod(formatDate(selectedDate), period)
    }

    private fun formatDate(date: Calendar): String =
        DateUtils.Format.formatIsoMinutes(date.time)

    // The year of the date counts as the period only on its last day; otherwise the previous year is used.
    private fun calculatePeriod(date: Calendar): Int {
        return if (DateUtils.Format.formatDayMonthDot(date.time) == "31.12") date.get(Calendar.YEAR)
        else date.get(Calendar.YEAR) - 1
    }

    fun setSendToChat(isSendToChat: Boolean) {
        this.sendToChat = isSendToChat
    }

    fun loadShortInfo() {
        subscribeLoadingSingleSource(
            source = statementInteractor.getShortInfo(),
            onSuccess = ::onEmailInfoLoaded,
            onError = ::onEmailInfoError
        )
    }

    fun openCalendar() {
        // The upper bound is the start of tomorrow, so any time today can still be picked.
        val todayCalendar = DateUtils.startOfToday().apply { add(Calendar.DAY_OF_YEAR, 1) }
        mutableViewData.value = OpenCalendar(
            date = selectedDate.timeInMillis,
            minDate = 1577750400000L,
            maxDate = todayCalendar.timeInMillis
        )
    }

    fun openPeriodPicker() {
        var currentYear = DateUtils.currentYear()
        // The list leaves out the current year unless today is 31 December. For example, on 10
        // June 2025 it holds 2024 down to 2019, newest first.
        if (DateUtils.formatNowDayMonth('/') != "31/12") {
            currentYear--
        }
        val posRangeMin = 2019
        val posRangeMax = currentYear
        val years = mutableListOf<Int>()
        for (i in posRangeMax downTo posRangeMin) {
            years.add(i)
        }
        mutableViewData.value = OpenPeriodPicker(years)
    }

    fun requestCertificate() {
        // Without a confirmed email the call is skipped and no state is emitted.
        if (email.isNotBlank()) {
            subscribeLoadingSingleSource(
                source = statementInteractor.sendCertificate(
                    CertificateRequestModel(
                        agreementId = null,
                        agreementType = null,
                        dateFrom = null,
                        dateTo = null,
                        documentType = CERTIFICATE_TYPE,
                        reportPeriod = period,
                        reportDate = formatDate(selectedDate),
                        fileFormat = "pdf",
                        sendToEmail = true,
                        sendToChat = sendToChat
                    )
                ),
                onSuccess = ::onCertificateLoaded,
                onError = ::onCertificateError
            )
        }
    }

    fun onDateSelected(dateInMillis: Long?) {
        // A null result leaves the date and period unchanged.
        if (dateInMillis != null) {
            // The picked milliseconds overwrite the calendar's time exactly, with no truncation to
            // midnight.
            val newDate = DateUtils.startOfToday().apply {
                timeInMillis = dateInMillis
            }
            selectedDate = newDate
            period = calculatePeriod(selectedDate)
            mutableViewData.value = SetDateAndPeriod(formatDate(selectedDate), period)
        }
    }

    fun onPeriodSelected(period: Int) {
        // The date is set to 31 December of the chosen year, which calculatePeriod maps back to
        // that same year, so date and period stay consistent.
        this.period = period
        val newDate = DateUtils.startOfDayCalendar(DateUtils.Parse.parseAny("31.12.$period"))
        selectedDate = newDate
        mutableViewData.value = SetDateAndPeriod(formatDate(selectedDate), period)
    }

    fun goBack() {
        routing.back()
    }

    private fun onEmailInfoLoaded(data: ShortInfoModel) {
        val email = data.emailAddress
        // Both checks must pass. Otherwise the view is told the email is unconfirmed, and
        // requestCertificate stays a no-op.
        if (data.emailConfirmed == true && email != null) {
            this.email = email
            mutableViewData.value = EmailConfirmed(email)
        } else {
            mutableViewData.value = EmailNotConfirmed
        }
    }

    private fun onEmailInfoError(error: Throwable) {
        // Retrying calls loadShortInfo again, while closing emits Close to the view.
        routing.genericError(
            onCloseAction = { emitClose() },
            onRetryAction = { retryLoad() }
        )
    }

    private fun emitClose() {
        mutableViewData.value = Close
    }

    private fun retryLoad() {
        loadShortInfo()
    }

    private fun onCertificateLoaded(data: CertificateResponseModel) {
        showResult(
            email = email,
            statements = Statements.GOVERNMENT_EMPLOYEE,
            copyInChatDeeplink = data.deeplink?.let { it.type to it.params },
            configuration = data.resultScreenConfiguration
        )
    }

    private fun onCertificateError(error: Throwable) {
        // On failure the result screen gets the ERROR type with no deeplink and no configuration.
        showResult(
            email = email,
            statements = Statements.ERROR
        )
    }

    private fun showResult(
        email: String,
        statements: Statements,
        copyInChatDeeplink: Pair<*, *>? = null,
        configuration: ResultScreenConfiguration? = null
    ) {
        routing.finalStatement(
            email = email,
            statementType = statements,
            copyInChatDeeplink = copyInChatDeeplink,
            resultScreenConfiguration = configuration
        )
        // Close is emitted after routing, so the screen ends however the request finished.
        mutableViewData.value = Close
    }

    companion object {
        private const val CERTIFICATE_TYPE = "GOVERNMENT_EMPLOYEE_CERTIFICATE"
    }
}
