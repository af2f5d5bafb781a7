/*
 * Drives a loan early-repayment screen: every screen state, from initial limits to errors, banners
 * and dialogs, is pushed as an untyped object into one LiveData that the view observes. Typed
 * amounts go through a subject that is debounced, checked against the minimum and full repayment
 * amounts, and then sent to one of two repository calculations whose results become banner states.
 * Submitting requires a source of funds when the contract defines one, logs a marketing event and
 * sends the request; on success the contract is dropped from the contracts repository and a
 * success state is posted. It also loads deposit rates to build a deposit offer banner.
 */
package ru.ralveno.ui.early_repayment

import android.text.style.URLSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.concurrent.TimeUnit
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.BaseCreditContractModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel
import ru.ralveno.data.models.deposit_calc.DepositInterestRate
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.cdp.LoanCDPResponseModel
import ru.ralveno.data.models.loan.ParamField
import ru.ralveno.data.models.loan.cdp.EarlyRepaymentResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPErrorResponseModel
import ru.ralveno.data.models.loan.cdp.LoanCDPType
import ru.ralveno.data.models.loan.cdp.SendEarlyRepaymentRequestModel
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.early_repayment.mapper.ShowBannerMapper
import ru.ralveno.ui.early_repayment.utils.MoneyFormatter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.removeWhitespace
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.ListTagHandler

class ContractEarlyRepaymentViewModel internal constructor(
    private val loanContainer: LoanContainer?,
    private val servicesParams: LoanAgreementServicesParams?,
    private val resourceRepository: ResourceRepository,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing,
    private val marketingEventInteractor: MarketingEventInteractor,
    private val showBannerMapper: ShowBannerMapper,
    private val depositRepository: DepositRepository
) : BaseViewModel() {

    /**
     * Single channel for all view states, so observers must branch on the concrete type of each
     * posted value.
     */
    private val viewData = MutableLiveData<Any>()
    /**
     * Carries parsed amounts from onAmountEntered to the debounced calculation pipeline set up in
     * subscribeToAmountInput.
     */
    private val amountSubject = PublishSubject.create<Double>()
    /**
     * Holds the chosen source of funds; submitRepayment reads its current value, so a selection
     * posted but not yet applied is not seen there.
     */
    private val selectedSourceFund = MutableLiveData<ParamField?>()

    /**
     * Runs once per instance: publishes the input limits before any amount is typed and then
     * starts listening for amounts. Missing services params or container fall back to
     * MoneyModel.EMPTY and an empty currency code.
     */
    init {
        val fullRepaymentAmount = servicesParams?.getFullRepaymentAmountMoneyModel() ?: MoneyModel.EMPTY
        // The displayed minimum comes from the container's amountToBePaid, while validation in
        // calculateRepayment uses servicesParams.getMinRepaymentAmount.
        val minRepaymentAmount = loanContainer?.amountToBePaid ?: MoneyModel.EMPTY
        val currency = loanContainer?.currency ?: ""
        val fileTypeSign = MoneyUtils.getCurrencySymbol(currency).toString()
        // The source-of-funds control is shown only when the services params define that field.
        val isVisible = servicesParams?.fields?.sourceOfFunds != null

        val maxAmount = MoneyFormatter.formatMoney(fullRepaymentAmount, true)
        val minAmount = MoneyFormatter.formatMoney(minRepaymentAmount, true)

        viewData.postValue(InitialDataState(fileTypeSign, maxAmount, minAmount, isVisible))
        subscribeToAmountInput()
    }

    fun getViewData(): LiveData<Any> = viewData

    fun getSelectedSourceFund(): MutableLiveData<ParamField?> = selectedSourceFund

    /**
     * skip(1) drops the first amount ever emitted, and debounce waits for a one-second pause so
     * only the last amount typed before the pause is calculated. Debounce emits on an Rx
     * background scheduler, hence the switch back to the main thread.
     */
    private fun subscribeToAmountInput() {
        addToSubscription(
            amountSubject
                .skip(1L)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::calculateRepayment)
        )
    }

    /**
     * A blank entry posts the empty-input state and stops without emitting, so no calculation runs
     * for it. A non-numeric string makes parseAmount throw.
     */
    fun onAmountEntered(amount: String, isInProgress: Boolean) {
        viewData.postValue(InputViewState(amount.isBlank()))
        if (amount.isBlank()) return
        val calculateAmount = parseAmount(amount)
        amountSubject.onNext(calculateAmount)
    }

    /**
     * Checks run in order: below the minimum posts a formatted error, above the full amount posts
     * InputValueIsFullRepaymentAmount instead of calculating, and a null container silently does
     * nothing. Only AP contracts with isChangeRate true use the early-repayment-info endpoint; all
     * others use the CDP calculation.
     */
    private fun calculateRepayment(calculateAmount: Double) {
        val minRepaymentAmount = minRepaymentModel()
        val fullRepaymentAmount = fullRepaymentModel()

        if (!calculateAmount.isNotBelowMinAmount(minRepaymentAmount.amountNote)) {
            postAmountError(R.string.s3, minRepaymentAmount)
            return
        }

        if (!calculateAmount.isNotAboveFullAmount(fullRepaymentAmount.amountNote)) {
            viewData.postValue(InputValueIsFullRepaymentAmount)
            return
        }

        val container = loanContainer ?: return
        if (container.earlyRepaymentType == LoanCDPType.AP && servicesParams?.isChangeRate == true) {
            getEarlyRepaymentInfo(calculateAmount, container)
        } else {
            getRepaymentModel(calculateAmount, container)
        }
    }

    /**
     * Missing due amount and opening date are sent as 0.0 and an empty string. The response is
     * cast to LoanCDPResponseModel and mapped to an optional banner on the computation scheduler;
     * failures go to handleCalculationError.
     */
    private fun getRepaymentModel(calculateAmount: Double, container: LoanContainer) {
        subscribeLoadingSingleSource(
            contractsRepository.calculateCdp(
                calculateAmount,
                container.debtAmount.amountNote,
                container.interestDetails.activeRate,
                container.paymentDueAmount?.amountNote ?: 0.0,
                container.futurePaymentsCount,
                container.rawOpenedDate ?: "",
                container.earlyRepaymentType
            )
                .observeOn(Schedulers.computation())
                .map {
                    showBannerMapper.map(container to it as LoanCDPResponseModel)
                },
            ::postRepaymentResult,
            ::handleCalculationError
        )
    }

    /**
     * The contract id and amount are the only inputs here; the mapper builds a plan-close banner,
     * and any failure shows the generic message via handleServicesError.
     */
    private fun getEarlyRepaymentInfo(calculateAmount: Double, container: LoanContainer) {
        subscribeLoadingSingleSource(
            contractsRepository
                .getEarlyRepaymentInfo(container.contractId, calculateAmount)
                .map {
                    showBannerMapper.mapPlanCloseBanner(container to it)
                },
            ::postServicesResult,
            ::handleServicesError
        )
    }

    /**
     * Used only by showAmountHelper to decide whether the helper can show the user's own figures.
     */
    private fun isAmountInRange(
        parsedAmount: Double,
        minRepaymentAmount: Double,
        fullRepaymentAmount: Double
    ) = parsedAmount.isNotBelowMinAmount(minRepaymentAmount) && parsedAmount.isNotAboveFullAmount(
        fullRepaymentAmount
    )

    /**
     * Splits the configured description around the [depositPercent] and [depositPayments]
     * placeholders and puts the rate and computed interest in their places. The rate keeps a comma
     * as decimal separator, so 6.5 becomes "6,5%".
     */
    fun buildDepositBannerText(rate: DepositInterestRate, screenModel: LoanRepaymentScreen?, sum: Double): String {
        val rateText = "${rate.rate}%".replace(".", ",")
        val rateDays = rate.days
        val rateBanner = screenModel?.depositBannerDescription?.substringBefore("[depositPercent]")
        val depositPayment = screenModel?.depositBannerDescription
                ?.substringAfter("[depositPercent]")?.substringBefore("[depositPayments]")
        // interest accrued on the sum over the deposit term, in whole units
        var computedAmount = ((((sum * (rate.rate / 100)) * rateDays) / 365)).toInt().toString()
        // Inserts one space before the last three digits for 4 to 6 digit values, so "10000"
        // becomes "10 000"; any other length is left as is.
        val sumString = when (computedAmount.length) {
            4 -> {
                "${computedAmount.substring(0, 1)} ${computedAmount.substring(1)}"
            }
            5 -> {
                "${computedAmount.substring(0, 2)} ${computedAmount.substring(2)}"
            }
            6 -> {
                "${computedAmount.substring(0, 3)} ${computedAmount.substring(3)}"
            }
            else -> computedAmount
        }
        val resultValue = "$rateBanner$rateText$depositPayment$sumString₽!"
        return resultValue
    }

    /**
     * A null field leaves the previous selection in place, but the source-of-funds error is hidden
     * either way.
     */
    fun selectSourceFund(field: ParamField?) {
        field?.let(selectedSourceFund::postValue)
        viewData.postValue(ShowSourceFundsError(false))
    }

    /**
     * The source-of-funds check applies only when the contract defines that field; a missing
     * selection then posts the error and nothing is sent or tracked. The amount string must parse,
     * or parseAmount throws before the request is built.
     */
    fun submitRepayment(amount: String, isFullRepayment: Boolean) {
        val sourceFundsField = servicesParams?.fields?.sourceOfFunds
        val selectedFund = selectedSourceFund.value
        if (sourceFundsField != null && selectedFund == null) {
            viewData.postValue(ShowSourceFundsError(true))
            return
        }
        trackRepaymentEvent(isFullRepayment)
        val agreeNumber = loanContainer?.contractDbo2Model?.contractNumber ?: ""
        val totalAmount = parseAmount(amount)
        val requestModel = SendEarlyRepaymentRequestModel(
            agreeNumber,
            totalAmount,
            selectedSourceFund.value?.code
        )

        // The request is built from a nullable contract id; the first call passes null, and the
        // same builder is handed to resumeSingleOnAuthError together with routing and
        // onLoadingDone.
        val request = { contractId: String? -> sendEarlyRepaymentRequest(requestModel, contractId) }
        subscribeLoadingSingleSource(
            request(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                request,
                ::onLoadingDone,
                ""
            ),
            ::onRepaymentSent
        )
    }

    /**
     * A blank amount counts as 0.0. Within range the helper shows the entered amount, the minimum
     * and their difference; otherwise it shows fixed sample figures: 10000 minus 3000 gives 7000.
     */
    fun showAmountHelper(currentSpan: URLSpan, amount: String) {
        // Falls back to the literal "EMPTY_CODE" currency when the container is not a
        // BaseContractContainer.
        val currency = (loanContainer as? BaseContractContainer<*>)?.currency ?: "EMPTY_CODE"
        val minRepaymentAmount = minRepaymentModel()
        val fullRepaymentAmount = fullRepaymentModel()
        val parsedAmount = if (amount.isNotBlank()) parseAmount(amount) else 0.0
        val helperText = if (isAmountInRange(parsedAmount, minRepaymentAmount.amountNote, fullRepaymentAmount.amountNote)) {
            val inputAmount = MoneyModel(parsedAmount, currency)
            val diffAmount = MoneyModel.minus(inputAmount, minRepaymentAmount)
            formatHelperText(R.string.k3, inputAmount, minRepaymentAmount, diffAmount)
        } else {
            val inputAmount = MoneyModel(10000.0, currency)
            val minAmount = MoneyModel(3000.0, currency)
            val diffAmount = MoneyModel.minus(inputAmount, minAmount)
            formatHelperText(R.string.l3, inputAmount, minAmount, diffAmount)
        }
        viewData.postValue(ShowHelperInfoDialog(helperText))
    }

    /**
     * Opens the config base URL plus "/webview/deposit/detail" with code, amount and days as query
     * parameters; spaces are stripped from the amount so "10 000" is sent as 10000.
     */
    fun openDepositDetail(code: String, sum: String, dayCount: Int){
        val depositDetail = "deposit/detail"
        routing.openPage(
            PochtaGlide.configRepository.getConfigBaseUrl()+"/webview/$depositDetail?code="
                    +code+"&amount="+sum.removeWhitespace()+"&days="+dayCount,
            null,
            false
        )
    }


    /**
     * Posts nothing when the contract has no source-of-funds field.
     */
    fun showSourceFundsPicker() {
        servicesParams?.fields?.sourceOfFunds?.let {
            viewData.postValue(ShowSourceFundsPicker(it))
        }
    }

    fun showFullRepaymentDialog() {
        val fullRepaymentAmount = servicesParams?.getFullRepaymentAmountMoneyModel() ?: MoneyModel.EMPTY
        val fullRepaymentAmountString = resourceRepository.getFormattedString(
            R.string.n3,
            MoneyFormatter.formatMoney(fullRepaymentAmount)
        )
        viewData.postValue(ShowFullRepaymentDialogViewState(fullRepaymentAmountString))
    }

    /**
     * Checking fills the input with the full repayment amount, or 0 via MoneyModel.EMPTY when
     * services params are absent; unchecking asks the view to clear the field.
     */
    fun onFullRepaymentToggled(isChecked: Boolean) {
        if (isChecked) {
            val fullRepaymentAmount = servicesParams?.getFullRepaymentAmountMoneyModel() ?: MoneyModel.EMPTY
            viewData.postValue(SetFullRepayment(fullRepaymentAmount.amountNote))
        } else {
            viewData.postValue(ClearInputField)
        }
    }

    /**
     * Both limits fall back to MoneyModel.EMPTY when services params are absent.
     */
    private fun fullRepaymentModel() = servicesParams?.getFullRepaymentAmountMoneyModel() ?: MoneyModel.EMPTY
    private fun minRepaymentModel() = servicesParams?.getMinRepaymentAmount() ?: MoneyModel.EMPTY
    /**
     * Fills the string resource with three formatted money values and converts list markup in the
     * result through ListTagHandler.
     */
    private fun formatHelperText(
        stringFormatId: Int,
        inputAmount: MoneyModel,
        minRepaymentAmount: MoneyModel,
        diffAmount: MoneyModel
    ): CharSequence {
        val formattedString = resourceRepository.getFormattedString(
            stringFormatId,
            MoneyFormatter.formatMoney(inputAmount),
            MoneyFormatter.formatMoney(minRepaymentAmount),
            MoneyFormatter.formatMoney(diffAmount)
        )
        return ListTagHandler.convertListHtml(formattedString)
    }
    //region handlers
    private fun postRepaymentResult(calculationResult: Optional<ShowBanner>) {
        if (calculationResult.isPresent) {
            val viewState = calculationResult.get()
            viewData.postValue(viewState)
        }
    }

    /**
     * Only RequestError bodies are parsed; an unparsable body or one without an error field falls
     * back to the generic r2 message. Any other throwable goes to the loading state instead of the
     * screen's error state.
     */
    private fun handleCalculationError(error: Throwable) {
        if (error is RequestError) {
            val errorResponse = try {
                Gson().fromJson(error.getBody(), LoanCDPErrorResponseModel::class.java)
            } catch (ignored: Exception) {
                null
            }
            val errorDescription =
                errorResponse?.error ?: resourceRepository.getString(R.string.r2)
            val errorViewState = ErrorState(errorDescription)
            viewData.postValue(errorViewState)
            return
        }
        _loadingViewState.postValue(LoadingViewState.LoadingError(error.localizedMessage))
    }

    /**
     * The server reason is not read here; every failure shows the same generic message.
     */
    private fun handleServicesError(error: Throwable) {
        val errorDescription = resourceRepository.getString(R.string.r2)
        val errorViewState = ErrorState(errorDescription)
        viewData.postValue(errorViewState)
    }

    /**
     * Same handling as postRepaymentResult, used for the early-repayment-info path.
     */
    private fun postServicesResult(calculationResult: Optional<ShowBanner>) {
        if (calculationResult.isPresent) {
            val viewState = calculationResult.get()
            viewData.postValue(viewState)
        }
    }

    /**
     * The error text is formatted with the minimum amount passed in.
     */
    private fun postAmountError(errorStringResId: Int, minAmount: MoneyModel) {
        val errorMessage =
            resourceRepository.getFormattedString(errorStringResId, MoneyFormatter.formatMoney(minAmount))
        val errorViewState = ErrorState(errorMessage)
        viewData.postValue(errorViewState)
    }
    //endregion

    private fun trackRepaymentEvent(isFullRepayment: Boolean) {
        val container = loanContainer ?: return
        val params = arrayOf(Parameters("AgreeNum", container.contractId))
        val eventType =
            when {
                (container.model as BaseCreditContractModel).productId.equals(
                    "VTB_POS",
                    ignoreCase = true
                ) -> {
                    if (isFullRepayment) EventSubType.POS_CLOSE_PDP else EventSubType.POS_CLOSE_CHDP
                }
                (container.model as BaseCreditContractModel).productId.equals("VTB_MORT", ignoreCase = true) -> {
                    if (isFullRepayment) EventSubType.MORT_CLOSE_PDP else EventSubType.MORT_CLOSE_CHDP
                }
                else -> {
                    if (isFullRepayment) EventSubType.CASH_CLOSE_PDP else EventSubType.CASH_CLOSE_CHDP
                }
            }
        marketingEventInteractor
            .sendEventWithParameters(
                EventType.PRODUCT,
                eventType,
                params
            )
            .onErrorComplete()
            .subscribe()
    }

    private fun parseAmount(amount: String) = amount.removeWhitespace().replace(",", ".", true).toDouble()

    //utils
    private fun Double.isNotBelowMinAmount(amount: Double) = this - 1.0 >= amount
    /**
     * Equal to the full amount is accepted.
     */
    private fun Double.isNotAboveFullAmount(amount: Double) = this <= amount


    private fun sendEarlyRepaymentRequest(
        model: SendEarlyRepaymentRequestModel,
        contractId: String?
    ): Single<EarlyRepaymentResponseModel> {
        return contractsRepository.sendEarlyRepayment(contractId, model)
    }

    /**
     * Sets the value directly rather than posting it, so the caller must be on the main thread.
     */
    private fun onLoadingDone() {
        _loadingViewState.value = LoadingViewState.Done
    }

    /**
     * On success the contract is unsubscribed, contracts are refreshed and its container is
     * removed from the repository before the success state is shown; with a null container only
     * ShowSuccess is set.
     */
    private fun onRepaymentSent(earlyRepaymentResponseModel: EarlyRepaymentResponseModel) {
        contractsRepository.apply {
            loanContainer?.let { loanContainer ->
                val agreeNumber = loanContainer.contractId
                unsubscribeContract(agreeNumber)
                refreshContracts(true)
                removeContainer(loanContainer.accountKey)
            }
        }
        viewData.value = ShowSuccess
    }

    /**
     * doOnError sits before observeOn, so the inaccessibility handler runs on the thread that
     * delivered the error and must post its state. The error consumer passed to
     * subscribeLoadingSingleSource does nothing.
     */
    fun loadDepositRates(productRegistry: String){
        subscribeLoadingSingleSource(
            depositRepository.getAvailableDeposits()
                .doOnError { handleInaccessibilityError(productRegistry, it) }
                .observeOn(AndroidSchedulers.mainThread()),
            { postMatchingDepositRate(productRegistry, it) },
            { }
        )
    }

    /**
     * Only InaccessibilityException produces a state; its retry action calls loadDepositRates
     * again with the same registry code.
     */
    private fun handleInaccessibilityError(productRegistry: String,error: Throwable) {
        (error as? InaccessibilityException)?.let {
            val onRetry = { loadDepositRates(productRegistry)}
            viewData.postValue(ShowInaccessibility(it.messageText, onRetry))
        }
    }

    /**
     * For each item whose product2Code matches, picks the rate with the largest day count: days
     * 91, 181 and 367 select 367. Empty rate lists post nothing, and several matching items each
     * post, so the last one reaches observers last.
     */
    private fun postMatchingDepositRate(productRegistry: String, calculatorResponse: CalculatorResponseModel) {
        calculatorResponse.depositInfo.forEach { depositInfo ->
            depositInfo.items.forEach { item ->
                if (item.product2Code == productRegistry) {
                    val rates = item.depositInterestRates
                    val maxDepositDays = rates.maxByOrNull { it.days }?.days
                    val rate = maxDepositDays?.let { maxDays -> rates.firstOrNull { it.days == maxDays } }
                    rate?.let {
                        viewData.postValue(DepositInterestRateData(it))
                    }
                }
            }
        }
    }
    /**
     * Same parsing as parseAmount but callable from the view; it also throws on a non-numeric
     * string.
     */
    fun parseSum(amount: String): Double {
        return amount.removeWhitespace().replace(",", ".", true).toDouble()
    }
}
