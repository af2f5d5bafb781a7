/*
 * Runs the deposit-ordering screen: it loads the deposits on offer, fills a calculator view, shows
 * a confirmation dialog, creates a draft on the server and then asks for an OTP. Data goes from
 * loadDeposits through onDepositsReceived and onDepositsLoaded into the view holder. A confirm
 * from the view leads to showOpenDepositInfo and then createDraft. The OTP result comes back as an
 * EventBus event with request id 2003, which opens the final screen. One CompositeDisposable is
 * shared by loading and draft creation, so starting either request cancels the other.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.FragmentDepositOrderBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.activity.common.ModalFragmentActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.deposit.order.AccountDepositModel
import ru.ralveno.data.models.deposit.order.AvailableDepositModel
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.DepositCalculator
import ru.ralveno.data.models.deposit.order.DepositProductModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.request.deposits.GetPrintedFormRequest
import ru.ralveno.data.models.postbankdbo.request.deposits.MasterAccount
import ru.ralveno.data.models.postbankdbo.request.deposits.Rate
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.exceptions.InaccessibilityException
import java.util.LinkedList
import java.util.Locale

class DepositOrderFragment :
    BasePersonalCabinetFragment<FragmentDepositOrderBinding>(FragmentDepositOrderBinding::inflate) {

    /**
     * Null until onViewCreated builds it, so most UI calls use ?. and do nothing before then.
     */
    private var viewHolder: ViewHolderToDepositOrder? = null
    /**
     * Application passed in the arguments; it is set back to null when its product can't be found
     * among the loaded deposits.
     */
    private var applicationModel: DepositApplicationModel? = null
    /**
     * Kept so onSaveInstanceState can store the list and avoid a reload after recreation.
     */
    private var deposits: ArrayList<AvailableDepositModel>? = null

    private val depositRepository: DepositRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    protected val routing: Routing by inject()
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreate and only read when the user confirms, which happens after the view exists.
     */
    private lateinit var accountDepositModel: AccountDepositModel


    /**
     * Picks the deposit whose productCDRCode matches the calculator model. The product goes into
     * the calculator first and the model's own values are applied after it. If no code matches,
     * only the selector is changed.
     */
    private fun applyCalcModel(
        deposits: ArrayList<AvailableDepositModel>,
        calculatorModel: DepositCalcModel
    ) {
        val productCode = calculatorModel.productCDRCode
        viewHolder?.depositSelector?.setDeposit(productCode)

        for (deposit in deposits) {
            if (deposit.productCDRCode != productCode) continue

            viewHolder?.calculatorView?.setupCalculator(deposit)
            viewHolder?.calculatorView?.setupCalculator(calculatorModel)
            break
        }
    }

    private fun notifyNotFound() {
        openFinalScreen(DepositFinalFragment.Result.NOT_FOUND)
    }

    /**
     * Returns silently if the view holder is not yet built. The name, replenishment period and
     * calculator are read from the current view state at the moment of the call.
     */
    private fun openFinalScreen(result: DepositFinalFragment.Result) {
        val viewHolder = viewHolder ?: return

        val name = viewHolder.depositName
        val replenishmentPeriod = viewHolder.replenishmentPeriod
        val depositCalculator = viewHolder.depositCalculator
        ModalFragmentActivity.start(
            requireActivity(),
            DepositFinalFragment::class.java,
            DepositFinalFragment.buildArguments(
                name,
                replenishmentPeriod,
                result,
                depositCalculator
            )
        )
    }



    private fun showInterestRateInfo() {
        InterestRateInfoDialog
            .newInstance()
            .show(childFragmentManager, InterestRateInfoDialog::class.java.simpleName)
    }

    /**
     * An IllegalStateException from building or showing the dialog is swallowed, so in that case
     * no OTP screen appears and no event will follow.
     */
    private fun showOtpScreen(result: OtpParamsModel) {
        try {
            // 2003 is the request id of the deposit opening OTP
            val bundle = StandaloneOtpFragment
                .argumentsFrom(result, 2003)

            // Tells the OTP fragment which confirm-button mode to use for this flow.
            bundle.putString("ShowConfirmOtpButton", "openDeposit")

            val fragment: BaseBlurDialogFragment<*> =
                StandaloneOtpFragment.newInstance(bundle)

            fragment.show(childFragmentManager, fragment.javaClass.simpleName)
        } catch (ignored: IllegalStateException) {
        }
    }


    /**
     * A 400 that carries an HttpException gets a text built from that exception. Any other error,
     * including null, goes to the generic request-error dialog. On a 400 with no dialog manager
     * nothing is shown, because of the early return.
     */
    private fun showError(error: RequestError?) {
        val httpException = error?.cause as HttpException?
        val code = httpException?.statusCode
        if (code == 400 && httpException != null) {
            val dialogManager = dialogManager
            if (dialogManager != null) {
                val context = requireContext()
                dialogManager.showTextMessage(httpException.buildMessage(context, httpException))
            }
            return
        }

        dialogManager?.showRequestError(error)
    }

    /**
     * The dialog can't be cancelled by touching outside it, and closing it finishes the host
     * activity, so the user leaves the screen.
     */
    private fun showNoDepositsDialog() {
        dialogManager?.showAlertResourcesCancelable(
            R.string.issue,
            R.string.deposit_not_found_dialog_msg,
            false
        ) { // dialog close
            requireActivity().finish()
        }
    }


    /**
     * Clearing the shared disposables first cancels any deposit load or earlier draft request
     * still running.
     */
    private fun createDraft(selectedDeposit: DepositCalculator) {
        disposables.clear()

        val disposable = depositRepository
            .createDepositDraft(
                selectedDeposit.channel.toString(),
                selectedDeposit.product2Code,
                selectedDeposit.amount,
                selectedDeposit.term.toLong(),
                selectedDeposit.annualPayment,
                selectedDeposit.currency.toString(),
                selectedDeposit.applicationId
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { dialogManager?.showProgress() }
            .subscribe({ result ->
                dialogManager?.dismissDialog()
                // An empty operationId means no OTP step can be started, and the user is sent to
                // the NOT_CLIENT final screen.
                if (result.operationId.isEmpty()) {
                    openFinalScreen(DepositFinalFragment.Result.NOT_CLIENT)
                } else {
                    showOtpScreen(result)
                }
            }, { error -> handleDraftError(selectedDeposit, error) })

        disposables.add(disposable)
    }

    /**
     * Only InaccessibilityException gets a retry screen, whose action repeats the same draft
     * request with the same calculator.
     */
    private fun handleDraftError(selectedDeposit: DepositCalculator, error: Throwable) {
        val dialogManager = dialogManager
        dialogManager?.dismissDialog()
        if (error is InaccessibilityException) {
            routing.genericError(
                childFragmentManager = childFragmentManager,
                message = error.messageText,
                onRetryAction = { createDraft(selectedDeposit) }
            )
        } else {
            showError(null)
        }
    }

    /**
     * Looks up the product2Code of the incoming application across the items of every deposit. The
     * first match sets currentDeposit and takes productCode from the parent deposit. For example,
     * an application with product2Code "X" that matches an item of a deposit with code "A" gives
     * productCode "A".
     */
    private fun onDepositsLoaded(deposits: ArrayList<AvailableDepositModel>) {
        this.deposits = deposits

        var currentDeposit: DepositProductModel? = null
        var productCode = ""

        if (applicationModel != null && !deposits.isEmpty()) {
            for (deposit in deposits) {
                // currentDeposit == null stops the search after the first match, and the inner
                // break only leaves the item loop.
                if (applicationModel?.product2Code != null
                    && applicationModel?.product2Code!!.isNotEmpty() && currentDeposit == null) {
                    for (dep in deposit.items) {
                        if (applicationModel?.product2Code == dep.product2Code) {
                            currentDeposit = dep
                            productCode = deposit.productCDRCode
                            break
                        }
                    }
                }
            }
        }

        when {
            // With no deposits the dialog is shown, but the setup below still runs with the empty
            // list.
            deposits.isEmpty() -> {
                showNoDepositsDialog()
            }

            // An application whose product isn't on offer is dropped, and the NOT_FOUND final
            // screen is opened over this one.
            applicationModel != null && (
                    currentDeposit == null
                            || productCode.isEmpty())
            -> {
                applicationModel = null
                notifyNotFound()
            }
        }

        // Init phase wraps the whole setup, so the calculator knows these values come from setup
        // and not from the user.
        viewHolder?.calculatorView?.setInitPhase(true)
        viewHolder?.setupFromApplication(deposits, applicationModel, productCode)

        val arguments = requireArguments()
        // Set only by argumentsFrom. It is applied after the application setup, so its product
        // choice wins.
        val calculatorModel: DepositCalcModel? = arguments.getParcelable("EXTRA_CALC_MODEL")
        if (calculatorModel != null) {
            try {
                applyCalcModel(deposits, calculatorModel)
            } catch (e: DepositCalculator.NotFoundFindDepositRateException) {
            }
        }
        viewHolder?.calculatorView?.setInitPhase(false)
    }

    /**
     * Builds the printed-form request from the calculator shown in the view, while
     * depositsInfoModel is kept only for the draft call. Only rates whose minDays equals the
     * current term are sent. For example, with a term of 181, only rates with minDays 181 are
     * included.
     */
    private fun showOpenDepositInfo(
        accountDepositModel: AccountDepositModel,
        depositsInfoModel: DepositCalculator
    ) {
        val depositCalculator = viewHolder?.calculatorView?.depositCalculator!!
        val rates = LinkedList<Rate>()

        viewHolder?.calculatorView?.depositInterestRates
            ?.forEach { rateModel ->
                if (rateModel.minDays == depositCalculator.term) {
                    // Two decimals, using the device locale's separator. For example, 10000
                    // becomes "10000.00" or "10000,00".
                    val minSum = String.format(
                        Locale.getDefault(), "%.2f", rateModel.minSum.toDouble())
                    val rate = rateModel.rate.toString()

                    rates.add(Rate(minSum, rate))
                }
            }

        // toInt drops the fractional part of the amount and the annual payment.
        val sum = depositCalculator.amount.toInt()
        val annualPayment = depositCalculator.annualPayment.toInt()
        // The currency code RUR is sent as RUB, and every other code is sent unchanged.
        val currency: String = if (depositCalculator.currency.toString() == "RUR") "RUB"
            else depositCalculator.currency.toString()
        val depositName = viewHolder?.depositName
        val masterAccountId = accountDepositModel.integrationId
        val masterAccount = accountDepositModel.masterAccount

        val applicationId = depositCalculator.applicationId
        val product2Code = depositCalculator.product2Code
        val replenishmentPeriod = viewHolder?.replenishmentPeriod!!
        val term = depositCalculator.term.toString()
        val channel = "MB"

        OpenDepositInfoDialog.newInstance(
            GetPrintedFormRequest(sum,annualPayment,currency,
            depositName!!,null,masterAccountId,masterAccount,applicationId,
            null,product2Code,rates,
                replenishmentPeriod, null,term,channel),{
                // The dialog's confirm callback is what starts the draft creation.
                createDraft(depositsInfoModel)})
            .show(childFragmentManager, OpenDepositInfoDialog::class.java.simpleName)
    }


    /**
     * Shares the disposables with createDraft, so a load cancels a pending draft request and the
     * other way round.
     */
    private fun loadDeposits() {
        disposables.clear()

        val disposable = depositRepository
            .getDeposits()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onDepositsReceived(result) }, { error -> handleLoadError(error) })
        disposables.add(disposable)
    }

    /**
     * Entries with an empty code, an empty display name or invalid items are dropped. If nothing
     * remains, onDepositsLoaded still gets the empty list so the no-deposits dialog is shown.
     */
    private fun onDepositsReceived(result: AvailableDepositsModel) {
        // The list is filtered in place, so the same object is kept and later saved in the
        // instance state.
        val pairs: ArrayList<AvailableDepositModel> = result.availableDepositsInfo
        if (!pairs.isEmpty()) {
            val depositsPairsIterator = pairs.iterator()
            while (depositsPairsIterator.hasNext()) {
                val depositPair = depositsPairsIterator.next()
                if (depositPair.productCDRCode.isEmpty()
                    || depositPair.productDisplayName.isEmpty()
                    || AvailableDepositModel
                        .hasInvalidItems(depositPair)
                ) {
                    depositsPairsIterator.remove()
                }
            }
        }
        onDepositsLoaded(pairs)
    }

    /**
     * Inaccessibility errors show a screen whose retry reloads the list, and other errors get the
     * generic dialog.
     */
    private fun handleLoadError(error: Throwable) {
        if (error is InaccessibilityException) {
            routing
                .genericError(
                    childFragmentManager = childFragmentManager,
                    message = error.messageText,
                    onRetryAction = { loadDeposits() }
                )
        } else {
            showError(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check keeps a repeated attach from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dbo2 = contractsRepository.getDashboardModel()

        val masterAccount = dbo2?.masterAccount
        // A missing dashboard or master account gives empty strings for the account fields and
        // does not stop the screen.
        accountDepositModel = AccountDepositModel(
            userRepository.getUserId(),
            MasterAccount(
                masterAccount?.accountNo ?: "",
                masterAccount?.contractNumber ?: "",
                masterAccount?.openedDate ?: ""
            )
        )
        // May be null; when it is, onDepositsLoaded skips the product search and the not-found
        // branch.
        applicationModel = requireArguments()
            .getParcelable("EXTRA_CONTRACT_MODEL")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dispose, not clear, since the fragment is gone and any later add to the disposables
        // would be disposed at once.
        disposables.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus
            .getDefault()
            .unregister(this)
    }

    /**
     * Events with another request id are ignored. For 2003 the sticky copy is removed from the bus
     * first, then the result is handled. Only SUCCESS does anything here: it opens the final
     * screen and finishes this activity.
     */
    fun onEventMainThread(event: StandaloneOtpResultEvent) {
        if (event.requestId == 2003) {
            EventBus
                .getDefault()
                .removeStickyEvent(event)
            when (event.resultState) {
                StandaloneOtpResultEvent.ResultState.SUCCESS -> {
                    openFinalScreen(DepositFinalFragment.Result.SUCCESS)
                    requireActivity().finish()
                }

                StandaloneOtpResultEvent.ResultState.FORBIDDEN -> {
                }

                StandaloneOtpResultEvent.ResultState.CANCELED -> {
                }

                StandaloneOtpResultEvent.ResultState.BAD_REQUEST -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the session has expired, the logout is logged with elapsedRealtime minus the
        // remaining time, and the user is sent back to the initial activity.
        if (ContextManager
                .isExpired()) {
            val elapsedRealtime: Long = SystemClock.elapsedRealtime()
            val remainingTime: Long = ContextManager.getRemainingTime()
            appLogger
                .log(
                    AppLogMessageBuilder("LogoutByTimer", null)
                        .setUserId(userRepository.getUserId())
                        .setName("LogoutByTimer")
                        .setValue(String.format("%d", elapsedRealtime - remainingTime))
                        .build()
                )

            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    /**
     * Stores the list and the current calculator, which onViewCreated reads to rebuild without a
     * network call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("deposits", deposits)
        outState.putSerializable(
            "depositCalc",
            viewHolder?.depositCalculator
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client type is passed to the view holder, which receives it as its full-client flag.
        val isFullClient = userRepository.getClientType() == ClientType.FULL
        viewHolder = ViewHolderToDepositOrder(binding.root, isFullClient,
            object : ViewListener {
                // The callback argument is treated as a link and opened in a browser through
                // ActivityUtils.
                override fun onAmountChanged(privacyHref: String) {
                    ActivityUtils
                        .openUrl(requireContext(), privacyHref)
                }

                // This callback only opens the interest-rate info dialog.
                override fun onCancel() {
                    showInterestRateInfo()
                }

                override fun onConfirm(depositsInfoModel: DepositCalculator) {
                    showOpenDepositInfo(accountDepositModel, depositsInfoModel)
                }
            }
        )

        // A fresh start always loads. A restore uses the saved list, and reloads only when that
        // list is null or empty.
        if (savedInstanceState == null) {
            loadDeposits()
        } else {
            deposits = savedInstanceState.getParcelableArrayList("deposits")
            val lastCalculator =
                savedInstanceState.getSerializable(
                    "depositCalc") as DepositCalculator?

            if (deposits != null && deposits!!.isNotEmpty()) {
                viewHolder?.setupDeposits(deposits!!, lastCalculator)
            } else {
                loadDeposits()
            }
        }

        requireActivity().setTitle(getString(R.string.deposit_order_title))
    }

    companion object {
        /**
         * Puts only the calculator model in the bundle; the application model is left out, so
         * onCreate reads null for it.
         */
        fun argumentsFrom(calcModel: DepositCalcModel): Bundle {
            val args = Bundle()
            args.putParcelable("EXTRA_CALC_MODEL", calcModel)
            return args
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            val fragment = DepositOrderFragment()
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}
