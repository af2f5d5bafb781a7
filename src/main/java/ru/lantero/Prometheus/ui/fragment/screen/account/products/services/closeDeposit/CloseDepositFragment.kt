/*
 * Shows the confirmation screen for closing a deposit or a goal, and finishes the closure once the
 * user confirms. onCreate reads the close parameters and the contract container from the arguments
 * and builds the model. onViewCreated builds the view, fills it and subscribes to the model's
 * streams for loading, errors, restart, OTP result and documents. Confirming calls closeDeposit on
 * the model. A successful OTP result either opens the antifraud dialog or refreshes the contracts
 * and opens the final screen. Subscriptions are released in onDestroyView and the model in
 * onDestroy.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDepositCloseBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.contract.antifraud.AdditionalStateInfoModel
import ru.ralveno.data.models.deposit.CloseDepositParamsModel
import ru.ralveno.data.models.deposit.InterestPayInfoModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.data.InvalidPathException
import ru.ralveno.utils.text.DateUtils

class CloseDepositFragment : BasePersonalCabinetFragment<FragmentDepositCloseBinding>(FragmentDepositCloseBinding::inflate),
    ICloseDepositFragmentView.Listener, FragmentBackPressed {
    private val gson: Gson by inject()
    /**
     * Stays null when the arguments lack it; CloseResultModelConsumer then ignores successful
     * results.
     */
    private var params: CloseDepositParamsModel? = null
    /**
     * True only for the kContract interest type; openFinalScreen uses it to subtract capitalised
     * interest.
     */
    private var isContractInterest = false
    private var isGoal = false
    /**
     * Filled in onViewCreated and cleared in onDestroyView, so a recreated view subscribes again
     * without keeping the old subscriptions.
     */
    private val disposables = CompositeDisposable()
    private var view: ICloseDepositFragmentView? = null
    private var model: ICloseDepositFragmentModel? = null
    private var displayName = ""
    private var closingDate = ""
    private var imageName = ""
    /**
     * Stays empty when the fragment has no arguments, and the model is built with that empty id.
     */
    private var contractId = ""
    private val depositRepository: DepositRepository by inject()
    private val routing: Routing by inject()
    private val contractsRepository: ContractsRepository by inject()

    /**
     * Drops the cached contract and forces a contracts reload, so product lists reflect the
     * closure. Runs after a direct success and after the antifraud result.
     */
    private fun submitCloseRequest() {
        contractsRepository.invalidateContract(contractId)
        contractsRepository.refreshContracts(true)
    }

    /**
     * The dialog's retry action calls closeDeposit again on the same model, repeating the whole
     * close request.
     */
    private fun requestError(responseError: RequestResponseError) {
        routing.genericError(
            childFragmentManager,
            message = responseError.message,
        ) {
            model?.closeDeposit()
        }
    }

    /** Screen name of the log events: closing of a goal or of a deposit. */
    private fun getScreenId(): String = if (isGoal) "CloseGoal" else "CloseDeposit"

    /**
     * The screen id follows isGoal, so the same button name is logged under either the goal or the
     * deposit screen.
     */
    private fun logUserAction(objectId: String, type: ElementType, action: Action) {
        val build = UserLogMessageBuilder.buildLogUserAction(getScreenId(), userRepository.getUserId(), objectId, type, action)
        appLogger.log(build)
    }

    private fun showAntifraudDialog(infoModel: AdditionalStateInfoModel) {
        // 3218 is the request code the antifraud flow reports back with
        val arguments =
            AntifraudFragment.createArgumentsWithRequestCode("close_deposit", infoModel.verifyMethods, infoModel.isChoiceRequired, infoModel.applicationId, displayName, 3218)
        // The dialog is shown through childFragmentManager, which needs the fragment to be
        // attached, so a result that arrives after detaching shows nothing.
        if (activity != null && isAdded) {
            AntifraudFragment.newInstance(arguments)
                .show(childFragmentManager, AntifraudFragment::class.java.simpleName)
        }
    }

    /**
     * Example: allSum 10500 and intCapSum 500 with contract interest give a final sum of 10000.
     * Without contract interest, or with intCapSum 0 or null, the sum passes through unchanged.
     */
    private fun openFinalScreen(name: String, sum: Double) {
        var sum = sum
        if (isContractInterest) {
            if ((params?.intCapSum ?: 0.0) > 0.0) {
                sum -= params?.intCapSum ?: 0.0
            }
        }
        val arguments = CloseDepositFinalFragment.buildArguments(name, sum, isGoal, imageName)
        val intent = LeafHolderActivity.IntentBuilder(requireActivity())
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .build(CloseDepositFinalFragment::class.java, arguments)
        ActivityUtils.startActivitySafely(context, intent)
        // Finishing the host activity takes the confirmation screen off the back stack behind the
        // final screen.
        requireActivity().finish()
    }

    override fun onConfirm() {
        logUserAction("btnCloseDeposit", ElementType.BUTTON, Action.TAP)
        model?.closeDeposit()
    }

    override fun onAgreementClick() {
        model?.requestDocuments()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked; the close is submitted and the activity finished
        // whatever the result code.
        if (requestCode == 3218) {
            submitCloseRequest()
            activity?.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back and home both go through onHomePressed, so either one logs the same btnBack tap and
        // returns false.
        return onHomePressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default and the model still gets created.
        val arguments = arguments
        if (arguments != null) {
            params = arguments.getParcelable("CHECK_CLOSE_DEPOSIT_PARAMS")
            // The !! makes a missing container throw here instead of leaving the screen half set
            // up.
            val container = arguments.getParcelable<DepositContainer>("DEPOSIT_CONTAINER")!!
            contractId = container.contractId
            displayName = container.displayName
            // A null interest type counts as not contract-paid.
            isContractInterest = container.interestType != null &&
                    container.interestType == InterestPayInfoModel.InterestType.kContract
            closingDate = DateUtils.Format.formatWithPattern("dd.MM.yyyy", container.closingDate)
            // isGoal chooses the title, the log screen id and the final-screen variant.
            isGoal = container is GoalContainer
            imageName = container.imageName
        }
        requireActivity().setTitle(
            if (isGoal) "\u0417\u0430\u043a\u0440\u044b\u0442\u0438\u0435 \u0446\u0435\u043b\u0438"
            else "\u0417\u0430\u043a\u0440\u044b\u0442\u0438\u0435 \u0432\u043a\u043b\u0430\u0434\u0430"
        )
        // The model is created before any view exists; onViewCreated subscribes to its streams
        // afterwards.
        model = CloseDepositFragmentModel(contractId, displayName, isGoal, this, depositRepository)
    }

    override fun onDestroy() {
        // Nulling the model after onDestroy means late calls through model?. become no-ops.
        model?.onDestroy()
        model = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        // The view is refreshed and dropped after subscriptions are cleared, so no stream can
        // reach a released view.
        view?.refresh()
        view = null
        super.onDestroyView()
    }

    /**
     * The event value is never inspected; any delivery ends the host activity.
     */
    fun onEventMainThread(event: AntifraudFragment.AntiFraudFinishEvent?) {
        requireActivity().finish()
    }

    override fun onHomePressed(): Boolean {
        logUserAction("btnBack", ElementType.BUTTON, Action.TAP)
        return false
    }

    override fun onPause() {
        super.onPause()
        model?.load()
        view?.detach()
    }

    override fun onResume() {
        super.onResume()
        model?.reset()
        view?.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view wrapper is made for every created view and bound to this fragment as its
        // listener.
        val localView = CloseDepositFragmentView(binding)
        this@CloseDepositFragment.view = localView
        localView.setListener(this)
        // Shows the values read in onCreate; params may be null here.
        this@CloseDepositFragment.view?.showCloseDeposit(params, displayName, isContractInterest, closingDate, isGoal, imageName)
        // Each subscription is skipped when the model or that stream is null.
        model?.loadingStatus?.let { disposables.add(it.subscribe(LoadingStatusEventConsumer())) }
        model?.errors?.let { disposables.add(it.subscribe(ErrorEventConsumer())) }
        model?.restartApplication?.let { disposables.add(it.subscribe(RestartApplicationEventConsumer())) }
        model?.otpStatus?.let { disposables.add(it.subscribe(CloseResultModelConsumer())) }
        model?.documents?.let { disposables.add(it.subscribe(DocumentsConsumer())) }
        // Logs the screen load with the Load_ prefix, error code 0 and no error flag.
        val build = AppLogMessageBuilder(getScreenId(), null)
            .setNamePrefixScreenId("Load_")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(build)
    }

    /**
     * Handles the OTP result of the close request emitted on the model's otpStatus stream.
     */
    private inner class CloseResultModelConsumer : Consumer<StandaloneOtpResultEvent> {
        override fun accept(event: StandaloneOtpResultEvent) {
            when (event.resultState) {
                StandaloneOtpResultEvent.ResultState.SUCCESS -> {
                    // With no params nothing is closed or shown, even on success.
                    if (params != null) {
                        val response = event.response
                        if (response != null) {
                            try {
                                val infoModel =
                                    gson.fromJson(response, AdditionalStateInfoModel::class.java)
                                // A non-empty verifyMethods list means extra verification is
                                // needed, so the antifraud dialog opens and the closing steps wait
                                // for its result.
                                if (infoModel.verifyMethods.isNotEmpty()) {
                                    showAntifraudDialog(infoModel!!)
                                    return
                                }
                            } catch (ignored: InvalidPathException) {
                            }
                        }
                        // Reached when there is no response, no verification methods, or the parse
                        // threw InvalidPathException.
                        submitCloseRequest()
                        // A null allSum opens the final screen with 0.0.
                        openFinalScreen(displayName, params?.allSum ?: 0.0)
                    }
                }
                // These outcomes take no action and leave the confirmation screen open.
                StandaloneOtpResultEvent.ResultState.CANCELED, StandaloneOtpResultEvent.ResultState.BAD_REQUEST, StandaloneOtpResultEvent.ResultState.FORBIDDEN -> {
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): CloseDepositFragment {
            return createWithArguments(args)
        }

        /**
         * The keys must match the ones onCreate reads; either value may be null.
         */
        fun buildArguments(model: CloseDepositParamsModel?, container: BaseContractContainer<*>?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("CHECK_CLOSE_DEPOSIT_PARAMS", model)
            bundle.putParcelable("DEPOSIT_CONTAINER", container)
            return bundle
        }

        fun createWithArguments(args: Bundle?): CloseDepositFragment {
            val fragment = CloseDepositFragment()
            // A null argument becomes an empty Bundle, so the fragment's arguments are never null
            // after this factory.
            val arguments = args ?: Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }

    private inner class DocumentsConsumer : Consumer<ICloseDepositFragmentModel.ShowDocuments> {
        override fun accept(event: ICloseDepositFragmentModel.ShowDocuments?) {
            // A null event still opens the documents viewer, with an empty list.
            routing.documentsViewer(event?.documents ?: emptyList<Any>(), EventCategory.VIEW_DOCUMENT.key)
        }
    }

    private inner class ErrorEventConsumer : Consumer<RequestError> {
        override fun accept(error: RequestError?) {
            // A null error still tells the user something, through the generic unknown-error
            // message.
            if (error == null) {
                dialogManager?.showMessage(R.string.unknown_error)
                return
            }
            val cause = error.cause
            // A response error opens the generic error dialog with a retry; an HttpException is
            // split by status; anything else goes to showRequestError.
            if (cause is RequestResponseError) {
                requestError(error.cause as RequestResponseError)
            } else if (cause is HttpException) {
                val httpException = error.cause as HttpException?
                val statusCode = httpException?.statusCode
                // Example: 400 shows the message built from the exception, 401 shows the
                // unknown-error text, and any other status such as 500 goes to showRequestError.
                if (httpException != null && statusCode == 400) {
                    dialogManager?.showTextMessage(
                        httpException.buildMessage(requireContext(), httpException)
                    )
                } else if (statusCode == 401) {
                    dialogManager?.showMessage(R.string.unknown_error)
                } else {
                    dialogManager?.showRequestError(error)
                }
            } else {
                dialogManager?.showRequestError(error)
            }
        }
    }

    private inner class LoadingStatusEventConsumer :
        Consumer<ICloseDepositFragmentModel.LoadingStatusEvent> {
        override fun accept(event: ICloseDepositFragmentModel.LoadingStatusEvent?) {
            // A progress dialog appears only when loading with blockUI set; loading without
            // blocking, finished loading or a null event all dismiss the current dialog.
            if (event != null && event.loading) {
                if (event.blockUI) {
                    dialogManager?.showProgress(R.string.template_processing)
                } else {
                    dialogManager?.dismissDialog()
                }
            } else {
                dialogManager?.dismissDialog()
            }
        }
    }

    private inner class RestartApplicationEventConsumer :
        Consumer<ICloseDepositFragmentModel.RestartApplicationEvent> {
        override fun accept(event: ICloseDepositFragmentModel.RestartApplicationEvent?) {
            // The event content is ignored; every emission restarts the app from InitialActivity.
            InitialActivity.startInitialActivity(requireActivity())
        }
    }
}
