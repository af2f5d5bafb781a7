/*
 * Backs an autopayment form whose three text fields (payment sum, monthly maximum, minimum
 * balance) live in uiStateData and are rewritten through copy() on every change. The form is first
 * filled from the autopayment's saved params, else from its operator config, else with zeros. Each
 * edit is checked against those starting values to enable saving. Submit checks operator limits
 * and then creates or updates the autopayment, and delete removes it. Each of these three requests
 * first sets autoRegPaymentType and scheduledPayStatus, and showFinalScreenOrFinish reads them
 * after success. When autoPayment is null, uiState stays null, so every handler that reads
 * uiState.value does nothing.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

import android.content.ActivityNotFoundException
import android.net.Uri

import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import java.math.BigDecimal

import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.operation.ScheduledPayScenario
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.operation.Status
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_ON
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.UNDEFINED
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPaymentType
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.CreditAutopaymentRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.removeWhitespace
import ru.ralveno.utils.resumeCompletableOnAuthError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.MoneyUtils

/**
 * template supplies the id for create, update, delete and scheduledPayStatus. isFromOperations
 * picks between the final screen and finishing. currencyColor colours only the minimum balance
 * built in the initial state.
 */
class AutoPaymentsViewModel(
    private val template: Template?,
    private val autoPayment: AutoPayment?,
    private val isFromOperations: Boolean,

    @get:ColorInt
    private val currencyColor: Int,

    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val appCreditAutopaymentRepository: CreditAutopaymentRepository,
    private val contractsRepository: ContractsRepository,
    private val appLogger: IAppLogger,
    private val routing: Routing,
) : BaseViewModel() {

    /**
     * Overwritten with ON, UPDATE or OFF just before each request and passed to ShowFinalScreen;
     * it starts as ON.
     */
    private var autoRegPaymentType = AutoRegPaymentType.ON
    /**
     * Set only by onMinBalanceChanged and never seeded from the initial state, so
     * onSelectMinSumClick sends 0.0 until the user picks a value.
     */
    private var minBalanceSum: Double = 0.0

    /**
     * Navigation commands go through a SingleLiveEvent, while toasts and errors use a plain
     * MutableLiveData, which re-delivers its last value to a newly attached observer.
     */
    private val routingEvent: SingleLiveEvent<AutoPaymentsRoutingState> = SingleLiveEvent()
    private val eventsData: MutableLiveData<AutoPaymentsEvents> = MutableLiveData()
    private val uiStateData: MutableLiveData<AutoPaymentsUiState> = MutableLiveData()

    val routingState: LiveData<AutoPaymentsRoutingState> = routingEvent
    val events: LiveData<AutoPaymentsEvents> = eventsData
    val uiState: LiveData<AutoPaymentsUiState> = uiStateData

    /**
     * Carries the AUTO_PAY scenario and the template id, which is null without a template; create,
     * update and delete mutate its status before it is handed to Finish.
     */
    private var scheduledPayStatus: ScheduledPayStatus? =
        ScheduledPayStatus(
            ScheduledPayScenario.AUTO_PAY,
            template?.id,
        )

    init {
        // Records a screen-load entry with no error before any state exists.
        appLogger.log(
            AppLogMessageBuilder("MobilePhoneAutopayment", null)
                .setNamePrefixScreenId("Load_")
                .setError(false)
                .setErrorInfo("")
                .build()
        )
        // Must run in init, because every input handler returns early or copies nothing while
        // uiState.value is null.
        buildInitialUiState()
    }

    fun onCloseClick() {
        logUserAction("Close", ElementType.BUTTON, Action.TAP)
    }

    fun onDeleteClick() {
        // Runs before logging; deleteAutoPayment still changes the result type and status even
        // when it returns early for lack of a template id.
        deleteAutoPayment()
        logUserAction("Delete", ElementType.BUTTON, Action.TAP)
    }

    /**
     * Revalidates using the new sum together with the maximum and minimum-balance texts already
     * stored in the state.
     */
    fun onPaymentSumChanged(newPaymentSum: String) {
        val value = uiState.value ?: return
        validateInput(newPaymentSum = newPaymentSum,
            newPaymentSumMax = value.textPaymentSumMax.toString(),
            textMinBalance = value.textSumLess.toString()
        )
        logUserAction("payAmount", ElementType.TEXTBOX, Action.ENTER_VALUE)
    }

    /**
     * Same as the sum handler, but with the new monthly maximum and the stored payment sum.
     */
    fun onMonthlyAmountChanged(newPaymentSumMax: String) {
        val value = uiState.value ?: return
        validateInput(
            newPaymentSum = value.textPaymentSum.toString(),
            newPaymentSumMax = newPaymentSumMax,
            textMinBalance = value.textSumLess.toString()
        )
        logUserAction("monthlyAmount", ElementType.TEXTBOX, Action.ENTER_VALUE)
    }

    /**
     * Reads the stored texts rather than the live fields; this works because validateInput writes
     * each edit into the state.
     */
    fun onSubmitClick() {
        val value = uiState.value ?: return
        validateAndSubmit(
            value.textPaymentSum.toString(),
            value.textPaymentSumMax.toString(),
            value.textSumLess.toString()
        )
    }

    /**
     * A null minimum balance is ignored entirely. The colour argument, not the constructor's,
     * formats the new value. Save-button state is not recomputed here, only on the next sum edit.
     */
    fun onMinBalanceChanged(minBalance: Double?, @ColorInt currencyColor: Int) {
        minBalance?.let { sum ->
            minBalanceSum = sum
            val minBalanceFormatted = formatAmountOrMoney(sum, currencyColor)
            val value = uiState.value
            uiStateData.value = value?.copy(textSumLess = minBalanceFormatted)
            logUserAction("minBalance", ElementType.TEXTBOX, Action.ENTER_VALUE)
        }
    }

    fun onSelectMinSumClick() {
        routingEvent.value = AutoPaymentsRoutingState.ShowSelectMinSum(minBalanceSum)
    }

    fun onConditionsClick() {
        // The PDF address is built from the configured base URL, and the download yields a Uri
        // that is handed to openDocument.
        val url = "${configRepository.getConfigBaseUrl()}/pfService/file/static/docs/autopayment_conditions.pdf"
        addToSubscription(
            subscribeLoadingSingleSource(
                source = contractsRepository.downloadByUrl(url),
                onSuccess = { openDocument(it) },
                onError = { onDocumentLoadError(it) }
            )
        )
    }

    /**
     * LiveData.setValue dispatches to active observers synchronously, so an exception an observer
     * throws while opening the file surfaces in these catch blocks. A missing viewer shows its own
     * toast, and anything else shows the PDF error toast.
     */
    private fun openDocument(uri: Uri) {
        try {
            routingEvent.value = AutoPaymentsRoutingState.OpenFileOutsideApp(uri)
        } catch (e: ActivityNotFoundException) {
            eventsData.value = AutoPaymentsEvents.ShowAppNotFoundErrorToast
        } catch (e: Exception) {
            eventsData.value = AutoPaymentsEvents.ShowPdfLoadingErrorToast
        }
    }

    private fun onDocumentLoadError(e: Throwable) {
        // The throwable is not inspected; every download failure shows the same toast.
        eventsData.value = AutoPaymentsEvents.ShowDocumentLoadingErrorToast
    }

    /**
     * Example: saved params amount 150, minBalance 20.5 and maxMonthlyAmount 3000 give "150",
     * "20.5" (plain, since it is fractional) and "3000". A whole minimum such as 20 becomes a
     * money string with a coloured symbol instead. isPreviouslySavedState is true only for
     * STATUS_ON.
     */
    private fun buildInitialUiState() {
        autoPayment?.let { autoPayment ->
            val isPreviouslySavedState = autoPayment.status == AutoPayment.AutoPaymentStatus.STATUS_ON

            val payAmount: CharSequence
            val monthlyAmount: CharSequence
            val minBalance: CharSequence

            when {
                autoPayment.autoPaymentParams != null -> {
                    val autoPaymentParams = autoPayment.autoPaymentParams
                    payAmount = formatAmount(autoPaymentParams?.amount?.toDouble() ?: 0.0)
                    minBalance = formatAmountOrMoney(
                        autoPaymentParams?.minBalance?.toDouble() ?: 0.0,
                        currencyColor
                    )
                    monthlyAmount = formatAmount(autoPaymentParams?.maxMonthlyAmount?.toDouble() ?: 0.0)
                }

                autoPayment.operatorConfig != null -> {
                    val operatorConfig = autoPayment.operatorConfig
                    payAmount = formatAmount(operatorConfig?.minPayAmount ?: 0.0)
                    // Only the first entry of the operator's minimum-balance list is used as the
                    // default.
                    minBalance = formatAmountOrMoney(
                        operatorConfig?.minBalanceList?.get(0)?.toDouble() ?: 0.0,
                        currencyColor
                    )
                    monthlyAmount = formatAmount(operatorConfig?.maxMonthlyAmount ?: 0.0)
                }

                else -> {
                    payAmount = formatAmount(0.0)
                    minBalance = formatAmountOrMoney(0.0, currencyColor)
                    monthlyAmount = formatAmount(0.0)
                }
            }

            // The fourth argument starts as false; the other flags come from the autopayment's
            // status.
            uiStateData.value = AutoPaymentsUiState(
                payAmount,
                monthlyAmount,
                minBalance,
                false,
                isPreviouslySavedState,
            )
        }
    }

    /**
     * Without an operator config nothing is sent and an error with an empty message is emitted,
     * even when saved params exist. Sums are parsed after removeWhitespace, so "1 500" becomes
     * 1500.0.
     */
    private fun validateAndSubmit(
        textPaymentSum: String?,
        textPaymentSumMax: String?,
        textSumLess: String?,
    ) {
        val operatorConfig = autoPayment?.operatorConfig
        if (operatorConfig == null) {
            eventsData.value = AutoPaymentsEvents.ShowError("")
            return
        }

        val paymentSum = textPaymentSum?.removeWhitespace()?.toDouble() ?: 0.0
        val paymentSumMax = textPaymentSumMax?.removeWhitespace()?.toDouble() ?: 0.0
        // a plain number is used as is; otherwise the last two characters are not part of the number
        val sumLess = textSumLess?.removeWhitespace()?.toDoubleOrNull()
            ?: textSumLess?.substring(0, textSumLess.length - 2)?.removeWhitespace()?.toDouble() ?: 0.0

        // The payment sum must lie within [minPayAmount, maxMonthlyAmount], and the maximum within
        // [paymentSum, maxMonthlyAmount]. Example with minPayAmount 100 and maxMonthlyAmount 5000:
        // sum 50 fails, and sum 200 with maximum 150 fails the second check.
        val incorrectPaymentSum = paymentSum < operatorConfig.minPayAmount
                || paymentSum > operatorConfig.maxMonthlyAmount
        val incorrectPaymentSumMax = paymentSumMax < paymentSum
                || paymentSumMax > operatorConfig.maxMonthlyAmount

        // Both flags are written on every submit, so an earlier error highlight clears once the
        // values pass.
        val uiStateResetErrorFlags = uiStateData.value?.copy(
            isMaxPaymentError = incorrectPaymentSumMax,
            isAutoPaymentError = incorrectPaymentSum
        )

        uiStateData.value = uiStateResetErrorFlags

        // Messages for both failures are joined, and the second starts with a newline so it
        // appears on its own line.
        if (incorrectPaymentSum || incorrectPaymentSumMax) {
            val paymentSumError = if (incorrectPaymentSum) {
                String.format(
                    "Сумма платежа должна быть больше %s руб. и меньше %s руб.",
                    formatAmount(operatorConfig.minPayAmount.toDouble()),
                    formatAmount(operatorConfig.maxPayAmount.toDouble())
                )
            } else {
                ""
            }

            val paymentSumMaxError = if (incorrectPaymentSumMax) {
                String.format(
                    "\nМаксимальная сумма за месяц не может быть больше %s руб. и меньше суммы платежа",
                    formatAmount(operatorConfig.maxMonthlyAmount)
                )
            } else {
                ""
            }

            eventsData.value = AutoPaymentsEvents.ShowError("$paymentSumError$paymentSumMaxError")
            return
        }

        // An existing enabled autopayment is updated and an undefined one is created. Any other
        // status sends nothing, yet "Done" is still logged.
        when (autoPayment?.status) {
            STATUS_ON -> updateAutoPayment(paymentSum, paymentSumMax, sumLess)
            UNDEFINED -> createAutoPayment(paymentSum, paymentSumMax, sumLess)
            else -> Unit
        }

        logUserAction("Done", ElementType.BUTTON, Action.TAP)
    }

    private fun showFinalScreenOrFinish() {
        // Clears the loading state before routing, because success skips the dismiss listener.
        _loadingViewState.value = LoadingViewState.Done

        if (isFromOperations) {
            routingEvent.value = AutoPaymentsRoutingState.ShowFinalScreen(autoRegPaymentType)
        } else {
            routingEvent.value = AutoPaymentsRoutingState.Finish(scheduledPayStatus)
        }
    }

    private fun updateAutoPayment(
        autoPaySum: Double,
        maxPaymentSum: Double,
        lessPaymentSum: Double,
    ) {
        // Type and status change before the request, so they remain UPDATE and UPDATED if the
        // request fails.
        autoRegPaymentType = AutoRegPaymentType.UPDATE
        scheduledPayStatus?.status = Status.UPDATED

        val params = AutoPaymentParams.Builder()
            .amount(autoPaySum)
            .minBalance(lessPaymentSum)
            .maxMonthlyAmount(maxPaymentSum)
            .build()

        // The same lambda serves as the first attempt with a null pin and as observableFactory, so
        // the auth-error handler can rebuild the request with a pin string.
        val autoPaymentRequest: (String?) -> Completable = { pin ->
            appCreditAutopaymentRepository.updateAutopayment(pin, template?.id, params)
        }

        addToSubscription(
            subscribeLoadingCompletableSource(
                source = autoPaymentRequest(null).resumeCompletableOnAuthError(
                    disposables = subscriptions,
                    router = routing,
                    observableFactory = autoPaymentRequest,
                    dismissListener = { _loadingViewState.value = LoadingViewState.Done },
                    null),
                onComplete = {
                    showFinalScreenOrFinish()
                },
                onError = { eventsData.value = AutoPaymentsEvents.ShowError(it.message) }
            )
        )
    }

    /**
     * Unlike update, which passes the template id as a separate argument, create puts the template
     * id inside the params.
     */
    private fun createAutoPayment(
        autoPaySum: Double,
        maxPaymentSum: Double,
        lessPaymentSum: Double,
    ) {
        autoRegPaymentType = AutoRegPaymentType.ON

        val params = AutoPaymentParams.Builder()
            .templateId(template?.id)
            .amount(autoPaySum)
            .minBalance(lessPaymentSum)
            .maxMonthlyAmount(maxPaymentSum)
            .build()

        scheduledPayStatus?.status = Status.CREATED

        // The repository result is cast to Single<JsonObject>; its payload is ignored and success
        // only triggers routing.
        val createAutoRegPayment: (String?) -> Single<JsonObject> = { pin ->
            appCreditAutopaymentRepository.createAutopayment(pin, params) as Single<JsonObject>
        }
        addToSubscription(
            subscribeLoadingSingleSource(
                source = createAutoRegPayment(null).resumeSingleOnAuthError(
                    disposables = subscriptions,
                    router = routing,
                    observableFactory = createAutoRegPayment,
                    dismissListener = { _loadingViewState.value = LoadingViewState.Done },
                    null),
                onSuccess = {
                    showFinalScreenOrFinish()
                },
                onError = {
                    eventsData.value = AutoPaymentsEvents.ShowError(it.message)
                }
            )
        )
    }

    private fun deleteAutoPayment() {
        // Result type and status are set before the id check, so a missing template id still
        // leaves them as OFF and DELETED.
        autoRegPaymentType = AutoRegPaymentType.OFF
        scheduledPayStatus?.status = Status.DELETED

        val requestId = template?.id ?: return

        val deleteAutoRegPayment: (String?) -> Completable = { pin ->
            appCreditAutopaymentRepository.deleteAutopaymentTemplate(requestId, pin)
        }

        addToSubscription(
            subscribeLoadingCompletableSource(
                source = deleteAutoRegPayment(null).resumeCompletableOnAuthError(
                    disposables = subscriptions,
                    router = routing,
                    observableFactory = deleteAutoRegPayment,
                    dismissListener = { _loadingViewState.value = LoadingViewState.Done },
                    null),
                {
                    showFinalScreenOrFinish()
                },
                {
                    eventsData.value = AutoPaymentsEvents.ShowError(it.message)
                }
            )
        )
    }

    /**
     * Saving is enabled only when both sum fields are non-empty and either the values differ from
     * the starting ones or the autopayment is not STATUS_ON. Example: with saved 150/3000/20.5,
     * retyping 150 keeps it disabled, while 200 enables it. Emptiness is checked before trimming,
     * so a field holding only spaces counts as filled.
     */
    private fun validateInput(
        newPaymentSum: String,
        newPaymentSumMax: String,
        textMinBalance: String,
    ) {

        val isPaymentSumNotEmpty = newPaymentSum.isNotEmpty()
        val isPaymentSumMaxNotEmpty = newPaymentSumMax.isNotEmpty()
        val isNotEditableAutoPay = autoPayment?.status != STATUS_ON

        val paymentSum = newPaymentSum.trim()
        val paymentMaxSum = newPaymentSumMax.trim()

        val isParamsCorrect = matchesAutoPayParams(
            paymentSum,
            paymentMaxSum,
            textMinBalance.trim { it <= ' ' }
        )

        val isFormValid = isPaymentSumNotEmpty &&
                isPaymentSumMaxNotEmpty &&
                (isParamsCorrect.not() || isNotEditableAutoPay)

        val uiState = uiStateData.value

        uiStateData.value = uiState?.copy(textPaymentSum = newPaymentSum, textPaymentSumMax = newPaymentSumMax, isButtonSaveEnabled = isFormValid)
    }

    /**
     * Returns false when there is no autopayment; otherwise all three parsed values must equal the
     * starting values exactly as doubles. "150" matches 150.0, and any unparseable field counts as
     * 0.0.
     */
    private fun matchesAutoPayParams(
        paymentSum: String,
        paymentSumMax: String,
        textMinBalance: String,
    ): Boolean {
        if (autoPayment == null) {
            return false
        }
        val autoPaySum = try {
            paymentSum.removeWhitespace().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
        val maxPaymentSum = try {
            paymentSumMax.removeWhitespace().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }

        val minBalanceSum = try {
            // a plain number is used as is; otherwise the last two characters are not part of the number
            textMinBalance.removeWhitespace().toDoubleOrNull()
                ?: textMinBalance.substring(0, textMinBalance.length - 2).removeWhitespace().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }

        val params = autoPayment.autoPaymentParams
        val paramsAmount = params?.amount?.toDouble() ?: 0.0
        val paramsMinBalance = params?.minBalance?.toDouble() ?: 0.0
        val paramsMaxMonthlyAmount = params?.maxMonthlyAmount?.toDouble() ?: 0.0

        val operatorConfig = autoPayment.operatorConfig
        // Saved params win over operator config values in this comparison, and config is only a
        // fallback. This matches the precedence used when building the initial state.
        val configAmount = if (params != null) paramsAmount else operatorConfig?.minPayAmount ?: paramsAmount
        val configMinBalance = if (params != null) paramsMinBalance else operatorConfig?.minBalanceList?.get(0)?.toDouble() ?: paramsMinBalance
        val configMaxMonthlyAmount = if (params != null) paramsMaxMonthlyAmount else operatorConfig?.maxMonthlyAmount ?: paramsMaxMonthlyAmount

        return autoPaySum == configAmount &&
                maxPaymentSum == configMaxMonthlyAmount &&
                minBalanceSum == configMinBalance
    }

    private fun logUserAction(
        elementId: String?,
        elementType: ElementType,
        action: Action,
    ) {
        // Each logged interaction includes the current user name from the repository.
        appLogger.log(
            UserLogMessageBuilder("MobilePhoneAutopayment")
                .setUserId(userRepository.getUserName())
                .setElementId(elementId)
                .setElementType(elementType)
                .setAction(action)
                .build()
        )
    }

    /**
     * The whole amount is multiplied by 100 before building the RUR MoneyModel, so 20 is passed as
     * 2000. The integer part is rendered without bold.
     */
    private fun formatMoney(money: Long, @ColorInt symbolColor: Int): CharSequence {
        return MoneyUtils
            .MoneyStringBuilder()
            .setMoney(MoneyModel(money * 100, "RUR"))
            .setSymbolColor(symbolColor)
            .setBoldInteger(false)
            .build()
    }

    /**
     * Whole values drop the fraction, so 3000.0 becomes "3000"; fractional values keep
     * BigDecimal's text, so 20.5 stays "20.5".
     */
    private fun formatAmount(num: Double): CharSequence {
        return if (num % 1 == 0.0) {
            BigDecimal.valueOf(num).toLong().toString()
        } else {
            BigDecimal.valueOf(num).toString()
        }
    }

    /**
     * Only whole values get the money format with a coloured currency symbol; fractional ones fall
     * back to Double.toString. This is why minimum-balance parsing accepts both a plain number and
     * the money form.
     */
    private fun formatAmountOrMoney(num: Double, @ColorInt color: Int): CharSequence {
        return if (num % 1 == 0.0) {
            formatMoney(num.toLong(), color)
        } else {
            num.toString()
        }
    }
}
