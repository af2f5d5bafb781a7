/*
 * Shows a deposit's automatic prolongation state and lets the user switch it. The switch goes
 * through a one-time-password confirmation. On creation the fragment resolves the contract from
 * the account key in its arguments and derives canChange and turnedOff from two boolean flags;
 * these set the text, colours and button. Tapping the button sends a renewal request with the
 * opposite of turnedOff, and the returned OTP parameters open a StandaloneOtpFragment tagged with
 * this screen's request code. The OTP result comes back as an EventBus event, and a SUCCESS result
 * for that code finishes the hosting activity. EventBus registration is tied to attach/detach, and
 * the request subscription is tied to the view.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.databinding.FragmentChangeProlongationBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.ralveno.applogger.R
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.subscribeLoadingSingle

class ProlongationFragment : BaseAuthorizedFragment<FragmentChangeProlongationBinding>(FragmentChangeProlongationBinding::inflate) {

    private var contractContainer: BaseContractContainer<*>? = null
    private var depositContainer: DepositContainer? = null
    private val depositRepository: DepositRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    private val userSessionInteractor: UserSessionInteractor by inject()

    private val disposables = CompositeDisposable()

    private var canChange: Boolean = false
    private var turnedOff: Boolean = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check stops a second register call, which EventBus rejects, when the fragment is
        // attached again without having been detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Disposing cancels a renewal request still in flight once the view is gone. This stops
        // its callbacks from touching the destroyed binding.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for each posted
     * StandaloneOtpResultEvent. Events carrying any other requestId are ignored here.
     */
    fun onEventMainThread(event : StandaloneOtpResultEvent) {
        when (event.requestId) {
            CHANGE_PROLONGATION_REQUEST_CODE -> {
                // The sticky event is removed so that it is not delivered again to this or a later
                // subscriber. Only events for this screen's request code are consumed.
                EventBus.getDefault().removeStickyEvent(event)
                when(event.resultState) {
                    StandaloneOtpResultEvent.ResultState.SUCCESS -> {
                        requireActivity().finish()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            requireArguments().getParcelable<AccountKey>(EXTRA_ACCOUNT_KEY)?.let { accountKey ->
                contractContainer = contractsRepository.getContractContainer(accountKey)
            }
        }

        // The arguments may lack an account key, as when createFragment received null, or the
        // repository may not know the key. In either case the screen cannot work, so it shows a
        // generic error and closes the activity.
        if (contractContainer == null) {
            Toast.makeText(requireContext(), R.string.error_message_common_radebug, Toast.LENGTH_SHORT).show()
            requireActivity().finish()
        }

        arguments?.let {
            canChange = it.getBoolean(EXTRA_IS_CAN_CHANGE, false)
            // turnedOff is the inverse of the new-value flag, and a missing flag counts as false.
            // For example, EXTRA_NEW_VALUE=true gives turnedOff=false, which shows the "on" label,
            // the grey footnote and the banner.
            turnedOff = !it.getBoolean(EXTRA_NEW_VALUE, false)
        }

        setupActionButton()

        requireActivity().setTitle(R.string.str270)
        if (contractContainer is DepositContainer) {
            depositContainer = contractContainer as DepositContainer
        }

        // The title is visible only when changing is not allowed, and the button is enabled only
        // when it is.
        binding.titleText.visibility = if (canChange) View.GONE else View.VISIBLE
        binding.subtitleText.text = getStatusText(turnedOff)
        binding.btnAction.isEnabled = canChange
        binding.btnAction.setText(if (turnedOff) R.string.label_off else R.string.label_on)
        binding.footnoteText.setText(if (turnedOff) R.string.message_turning_off_is_impossible else R.string.message_turning_off_is_possible)
        binding.footnoteText.setTextColor(resources.getColor(if (turnedOff) R.color.error else R.color.grey))
        binding.bannerView.visibility = if (!turnedOff) View.VISIBLE else View.GONE
        binding.bannerView.setBannerText(getString(R.string.str272))

        // Logs a screen-load event named with the "Load_" prefix and no error.
        val model: OldLoggerModel = AppLogMessageBuilder(getScreenId(), null).setNamePrefixScreenId("Load_")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(model)
    }

    /** Screen name of the log events. */
    private fun getScreenId(): String = "DepositProlongation"

    private fun setupActionButton() {
        binding.btnAction.setDebouncedClickListener { submit() }
    }

    private fun getStatusText(turnedOff: Boolean): String {
        return getString(
            if (turnedOff) R.string.service_title_prolongation_is_off
            else R.string.service_title_prolongation_is_on
        )
    }

    private fun logUserAction(elementId: String, elementType: ElementType, action: Action) {
        val model: OldLoggerModel = UserLogMessageBuilder.buildLogUserAction(
            getScreenId(),
            userSessionInteractor.getSessionId(),
            elementId,
            elementType,
            action
        )
        appLogger.log(model)
    }

    private fun submit() {
        logUserAction("btnSubmit", ElementType.BUTTON, Action.TAP)
        // The id comes from the deposit view of the same container when the cast succeeded, and
        // from the base container otherwise.
        val accountId = (depositContainer?.contractId ?: contractContainer?.contractId).toString()
        // The value sent equals the EXTRA_NEW_VALUE flag this screen was opened with.
        val newValue = !turnedOff
        val name = contractContainer?.displayName.toString()
        requestProlongation(accountId, newValue, name)
    }

    private fun requestProlongation(
        agreementId: String,
        newValue: Boolean,
        productDisplayName: String
    ) {
        // A successful response yields OTP parameters, and the change finishes only after the OTP
        // dialog reports success. Adding the subscription to disposables ties its lifetime to the
        // view.
        val setRenewal = depositRepository.setDepositRenewal(agreementId, newValue, productDisplayName)
        disposables.add(
            setRenewal.subscribeLoadingSingle(
                onSuccess = ::handleOtpModel,
                onSubscribe = ::onRequestSubscribed,
                onComplete = ::onRequestComplete,
                onError = ::onRequestError
            )
        )
    }

    private fun handleOtpModel(otpParamsModel: OtpParamsModel) {
        showOtpDialog(otpParamsModel)
    }

    /**
     * These empty handlers only fill the callback slots that subscribeLoadingSingle requires.
     */
    private fun onRequestSubscribed(disposable: Disposable) {
        /* no-op */
    }

    private fun onRequestComplete() {
        /* no-op */
    }

    private fun onRequestError(e: Throwable) {
        // Every failure produces the same generic message, and the error itself is not shown.
        dialogManager?.showTextMessage(getString(R.string.error_message_common_radebug))
    }

    private fun showOtpDialog(otpParamsModel: OtpParamsModel) {
        // The request code passed here is the one matched in onEventMainThread, which routes the
        // dialog's result back to this screen.
        val bundle = StandaloneOtpFragment.argumentsFrom(otpParamsModel, CHANGE_PROLONGATION_REQUEST_CODE)
        bundle.putString("ShowConfirmOtpButton", "prolongationGoal")
        val otpDialog = StandaloneOtpFragment.newInstance(bundle)
        otpDialog.show(childFragmentManager, otpDialog.javaClass.simpleName)
    }

    companion object {
        private const val EXTRA_ACCOUNT_KEY = "ACCOUNT_KEY"
        private const val EXTRA_IS_CAN_CHANGE = "EXTRA_IS_CAN_CHANGE"
        private const val EXTRA_NEW_VALUE = "EXTRA_NEW_VALUE"
        /**
         * This code must stay unique among OTP callers, because any event that carries it will
         * finish this activity.
         */
        private const val CHANGE_PROLONGATION_REQUEST_CODE = 12200

        fun createArguments(container: BaseContractContainer<*>, isCanChange: Boolean, newValue: Boolean) =
            Bundle().apply {
                // Only the account key is stored, and onViewCreated fetches the container again
                // from ContractsRepository.
                putParcelable(EXTRA_ACCOUNT_KEY, container.accountKey)
                putBoolean(EXTRA_IS_CAN_CHANGE, isCanChange)
                putBoolean(EXTRA_NEW_VALUE, newValue)
            }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = ProlongationFragment().apply {
            // A null bundle is replaced by an empty one, so arguments is never null. The missing
            // account key then leads to the error toast and finish in onViewCreated.
            arguments = bundle ?: Bundle()
        }
    }
}
