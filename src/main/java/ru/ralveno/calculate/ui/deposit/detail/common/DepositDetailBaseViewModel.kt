/*
 * Drives the deposit-detail screen's opening flow and publishes its outcomes as
 * DepositDetailBaseViewState values on three LiveData streams: OTP start, status dialogs and
 * printed documents. submitDeposit sends an application and routes the response either to an OTP
 * start or to a status dialog. onOtpResult then turns the OTP outcome into a final status dialog.
 * loadPrintedForm requests the contract form and keeps a single in-flight subscription. Each flow
 * looks up the deposit by code and picks the product variant whose product2Code does or does not
 * start with "AUTO", ignoring case.
 */
package ru.ralveno.calculate.ui.deposit.detail.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.data.models.deposit_calc.Item
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequestNew
import ru.ralveno.data.models.postbankdbo.request.deposits.MasterAccountNew
import ru.ralveno.data.models.postbankdbo.request.deposits.RateNew
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.deposit_calc.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.exceptions.InaccessibilityException

/**
 * Subclasses reach the repositories through the protected getters and reuse the variant-selection
 * and text helpers.
 */
abstract class DepositDetailBaseViewModel(
    private val depositRepository: DepositRepository,
    private val resourceRepository: ResourceRepository,
    private val contractsRepository: ContractsRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Holds only the printed-form request, so loadPrintedForm can detect one that is still
     * running.
     */
    private var subscription: Disposable? = null
    private val otpData: MutableLiveData<DepositDetailBaseViewState> = MutableLiveData()
    private val statusData: MutableLiveData<DepositDetailBaseViewState> = MutableLiveData()
    private val documentsData: MutableLiveData<DepositDetailBaseViewState> = MutableLiveData()

    /**
     * Only the two success statuses put param into a formatted subtitle; every other status uses
     * its subtitle string as is and ignores param.
     */
    private fun sendStatusOpenDeposit(status: StatusOpenDeposit, param: String = "") {
        val subtitleText = when (status) {
            StatusOpenDeposit.SUCCESS_AUTO_REFILL,
            StatusOpenDeposit.SUCCESS_NOT_AUTO_REFILL,
            -> resourceRepository.getFormattedString(status.subtitle, param)
            else -> resourceRepository.getString(status.subtitle)
        }
        statusData.value = ShowOpenDepositStatus(
            DialogItem(
                title = resourceRepository.getString(status.title),
                description = subtitleText,
                button = status.buttonTitle,
                state = status.state,
            ),
        )
    }

    private fun handleOpenDepositResponse(response: Response<ResponseBody>, productCode: String) {
        // The client type is checked first, so a successful response for a client that is not FULL
        // never reaches OTP parsing.
        if (userRepository.getClientType() != ClientType.FULL && response.isSuccessful) {
            sendStatusOpenDeposit(status = StatusOpenDeposit.SUCCESS_NOT_K_FULL)
        } else if (response.isSuccessful) {
            // The body stream is read once here and parsed as JSON into the parameters the OTP
            // step needs.
            val params = Gson().fromJson(response.body()?.string(), OtpParamsModel::class.java)
            otpData.value = StartOtpData(model = params, productCode = productCode)
        } else {
            sendStatusOpenDeposit(status = StatusOpenDeposit.FAILED)
        }
    }

    /**
     * rate is not used in the request; it is only carried along so the retry below can repeat the
     * call with identical arguments.
     */
    fun submitDeposit(
        depositCode: String,
        sum: Long,
        rate: String,
        durationValue: Int,
        autoRefillChecked: Boolean,
        uuidDraft: String?,
    ) {
        val depositInfo = depositRepository.findDepositByCode(depositCode)
        val item = findItemByAutoRefill(autoRefillChecked, depositInfo)
        // With no matching variant, the request falls back to RUB and an empty product code.
        val currencyCode = item?.currencyCode ?: "RUB"
        val productCode = item?.product2Code ?: ""
        val request = depositRepository.createDepositApplication(
            "MB",
            productCode,
            sum.toDouble(),
            durationValue.toLong(),
            currencyCode,
            uuidDraft,
        )
        // The side effect runs before the error reaches the subscriber, so the screen gets a retry
        // dialog for this exception type. postValue is used because the callback may run off the
        // main thread.
        val requestWithRetry = request.doOnError {
            if (it is InaccessibilityException) {
                statusData.postValue(
                    ShowInaccessibility(it.messageText) {
                        // Each retry builds a fresh request from the same arguments through this
                        // same method.
                        submitDeposit(
                            depositCode = depositCode,
                            sum = sum,
                            rate = rate,
                            durationValue = durationValue,
                            autoRefillChecked = autoRefillChecked,
                            uuidDraft = uuidDraft,
                        )
                    },
                )
            }
        }
        subscribeLoadingSingleSource(
            source = requestWithRetry,
            onError = { sendStatusOpenDeposit(StatusOpenDeposit.FAILED) },
            onSuccess = { handleOpenDepositResponse(response = it, productCode = depositCode) },
        )
    }

    /**
     * The first flag is true only when both kinds of variant exist. The second is true when no
     * variant lacks the "AUTO" prefix, which includes an empty item list. For example, items
     * "AUTO_X" and "BASE" give (true, false), "BASE" alone gives (false, false), and "AUTO_X"
     * alone gives (false, true).
     */
    protected fun getAutoRefillFlags(depositInfo: DepositInfo): Pair<Boolean, Boolean> {
        val hasAutoRefill = depositInfo.items.count { it.product2Code.startsWith("AUTO", true) } > 0
        val hasWithoutAutoRefill = depositInfo.items.count { !it.product2Code.startsWith("AUTO", true) } > 0
        return when {
            hasAutoRefill && hasWithoutAutoRefill -> Pair(true, false)
            hasWithoutAutoRefill -> Pair(false, false)
            else -> Pair(false, true)
        }
    }

    fun getStatusData(): LiveData<DepositDetailBaseViewState> = statusData

    /**
     * Returns the first variant of the requested kind, or null when the deposit has none.
     */
    protected fun findItemByAutoRefill(autoRefillChecked: Boolean, depositInfo: DepositInfo): Item? {
        return if (autoRefillChecked) {
            depositInfo.items.firstOrNull { it.product2Code.startsWith("AUTO", true) }
        } else {
            depositInfo.items.firstOrNull { !it.product2Code.startsWith("AUTO", true) }
        }
    }

    protected fun getDepositRepository() = depositRepository

    fun getDocumentsData(): LiveData<DepositDetailBaseViewState> = documentsData

    fun getOtpData(): LiveData<DepositDetailBaseViewState> = otpData

    /**
     * Maps a term value to its display text from the calculator settings; an unknown value yields
     * an empty string.
     */
    protected fun getPeriodText(periodValue: Int): String {
        val text = depositRepository.getCalcSettings2().depositLength.firstOrNull {
            it.value == periodValue
        }?.text
        return text ?: ""
    }

    fun loadPrintedForm(
        depositCode: String,
        sum: Long,
        rate: String,
        durationValue: Int, // Days
        autoRefillChecked: Boolean,
    ) {
        // Ignores a call while an earlier printed-form request is still undisposed, so repeated
        // taps do not start duplicate loads.
        if (subscription != null && subscription?.isDisposed == false) return

        val depositInfo = depositRepository.findDepositByCode(depositCode)
        val contractShortName = depositInfo.depositTextInfo.depositName.mainName
        val dashboardModel = contractsRepository.getDashboardModel()
        // Missing dashboard or master-account data becomes empty strings rather than failing the
        // request.
        val masterAccount = MasterAccountNew(
            accountNo = dashboardModel?.masterAccount?.accountNo ?: "",
            contractNumber = dashboardModel?.masterAccount?.contractNumber ?: "",
            openedDate = dashboardModel?.masterAccount?.openedDate ?: "",
        )
        val signatureName = userRepository.getUserName()
        val item = findItemByAutoRefill(autoRefillChecked, depositInfo)
        val currencyCode = item?.currencyCode ?: "RUB"
        val productCode = item?.product2Code ?: ""
        // Only the rate tiers whose days equal the chosen term are sent, and minSum is truncated
        // to Int. No variant, or no matching tier, gives an empty list.
        val rates = item?.depositInterestRates?.filter {
            it.days == durationValue
        }?.map {
            RateNew(
                minSum = it.minSum.toInt(),
                rate = it.rate,
            )
        } ?: listOf()
        val replenishmentPeriod = item?.replenishmentPeriod ?: 0

        // The sum goes in amount and annualPayment is always 0.
        val request = GetPrintedFormRequestNew(
            channel = "MB",
            annualPayment = 0,
            amount = sum,
            currency = currencyCode,
            depositName = contractShortName,
            integrationId = signatureName,
            masterAccount = masterAccount,
            product2Code = productCode,
            rates = rates,
            replenishmentTerm = replenishmentPeriod,
            term = durationValue,
        )
        // The returned disposable is stored so the guard above can tell whether this load is still
        // active.
        subscription = subscribeLoadingSingleSource(
            source = depositRepository.getPrintedFormNew(request),
            onError = {
                documentsData.setValue(ShowDocumentsGenericError)
            },
            onSuccess = { documentsData.setValue(DocumentData(document = it)) },
        )
    }

    protected fun getResourceRepository() = resourceRepository

    protected fun getUserRepository() = userRepository

    /**
     * This is the second half of the opening flow, called once the OTP started from otpData has
     * finished.
     */
    fun onOtpResult(
        state: StandaloneOtpResultEvent.ResultState,
        depositCode: String,
        sum: Long,
        autoRefillChecked: Boolean,
    ) {
        when (state) {
            StandaloneOtpResultEvent.ResultState.SUCCESS -> {
                val depositInfo = depositRepository.findDepositByCode(depositCode)
                val item = findItemByAutoRefill(autoRefillChecked, depositInfo)
                if (autoRefillChecked) {
                    // The sum is multiplied by 100 before it goes into MoneyModel, so 5000 becomes
                    // 500000.
                    val amount = sum
                    val currencyCode = item?.currencyCode ?: "RUB"
                    val amountText = MoneyUtils.MoneyStringBuilder()
                        .setMoney(MoneyModel(amount * 100, currencyCode))
                        .setAlternateStyle()
                        .setBoldInteger(false)
                        .setBoldFraction(false)
                        .build().toString()
                    sendStatusOpenDeposit(StatusOpenDeposit.SUCCESS_AUTO_REFILL, amountText)
                } else {
                    // The dialog shows the chosen variant's replenishment period as a number, or
                    // "0" when no variant matches.
                    val periodText = (item?.replenishmentPeriod ?: 0).toString()
                    sendStatusOpenDeposit(StatusOpenDeposit.SUCCESS_NOT_AUTO_REFILL, periodText)
                }
            }
            StandaloneOtpResultEvent.ResultState.BAD_REQUEST -> {
                sendStatusOpenDeposit(StatusOpenDeposit.FAILED)
            }
            // These outcomes deliberately emit nothing, so the screen keeps its current state.
            StandaloneOtpResultEvent.ResultState.CANCELED,
            StandaloneOtpResultEvent.ResultState.FORBIDDEN,
            -> {
                // nothing to do
            }
        }
    }

    /**
     * Returns the title and a subtitle carrying the formatted sum. As in onOtpResult, the sum is
     * scaled by 100 first.
     */
    protected fun buildOtpTitles(depositInfo: DepositInfo, sum: Long): Pair<String, String> {
        val title = resourceRepository.getString(R.string.k)
        val subtitle = resourceRepository.getFormattedString(
            resId = R.string.j,
            MoneyUtils.MoneyStringBuilder()
                .setMoney(MoneyModel(sum * 100, resolveCurrencyCode(depositInfo)))
                .setAlternateStyle()
                .setBoldInteger(false)
                .setBoldFraction(false)
                .build(),
        )
        return Pair(title, subtitle)
    }

    /**
     * Uses the first item's currency whatever its auto-refill kind, and falls back to the
     * deposit's default settings only when the item list is empty.
     */
    private fun resolveCurrencyCode(depositInfo: DepositInfo): String {
        return depositInfo.items.firstOrNull()?.currencyCode
            ?: depositInfo.defaultDepositSettings.currencyCode
    }
}
