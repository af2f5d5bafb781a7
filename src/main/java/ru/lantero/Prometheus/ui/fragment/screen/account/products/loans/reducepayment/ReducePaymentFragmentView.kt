/*
 * Shows a loan's reduced-payment offer and runs its confirmation flow. createPresenter reads the
 * container key and params from the fragment arguments, keeps params for onResume, and passes both
 * to the presenter. onViewCreated wires the toolbar, submit button and any restored dialog before
 * calling attachView, and showLoanInfo fills the labels. Submit opens a confirmation dialog whose
 * confirm tap is forwarded to the listener. showFinalScreen closes that dialog, opens the final
 * screen in a new activity and then backs out of this screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.databinding.FragmentReducePaymentBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.finalscreen.FinalScreenFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class ReducePaymentFragmentView :
    BaseAuthorizedFragmentView<IReducePaymentView, ReducePaymentPresenter, FragmentReducePaymentBinding>(
        FragmentReducePaymentBinding::inflate
    ), IReducePaymentView, FragmentBackPressed, BackStackFragment.GoBackListener {
    /**
     * Receives onConfirm only after the user confirms in the dialog; while it is null, a
     * confirmation is logged but nothing else happens.
     */
    private var listener: IReducePaymentView.Listener? = null

    private val configRepository: ConfigRepository by inject()

    /**
     * Assigned in createPresenter from the arguments, so it is null whenever ARG_PARAMS was absent
     * or null.
     */
    private var params: LoanAgreementServicesParams? = null

    override fun setListener(listener: IReducePaymentView.Listener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun showLoanInfo(
        contractContainer: LoanContainer?,
        paramsModel: LoanAgreementServicesParams?
    ) {
        // Current due amount, taken from the container as money, in the container's currency.
        binding.secondLabel.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(contractContainer?.paymentDueAmount)
            .setCurrencyCode(contractContainer?.currency)
            .build()
        // New due amount, given in minor units; a missing params or amount falls back to 0L and
        // renders as zero. It is styled plainly, with no bold fraction and no colours.
        binding.fourthLabel.text = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(paramsModel?.getPaymentDueAmount()?.amount ?: 0L)
            .setCurrencyCode(contractContainer?.currency)
            .setBoldFraction(false)
            .setFractionColor(null)
            .setSymbolColor(null)
            .build()
        // Prefixes the next payment date as day.month, so a date of 5 March shows after "с " as
        // 05.03.
        binding.fifthLabel.text = "с ${
            DateUtils.Format.formatWithPattern(
                "dd.MM",
                paramsModel?.getNextPaymentDateDate()
            )
        }"
        binding.firstLabel.text = DateUtils.Format.formatParsedShortRu(paramsModel?.planCloseDate.toString())
        // A positive commission is appended to the reduce_payment_btn text as money in the
        // container currency; a zero or missing commission switches the button to the
        // close_loan_early text instead.
        if ((paramsModel?.getCommission()?.amount ?: 0L) > 0L) {
            binding.btnSubmit.text = "${getString(R.string.reduce_payment_btn)} ${
                MoneyUtils.MoneyStringBuilder().setAmountFromMinor(paramsModel?.getCommission()?.amount ?: 0L)
                    .setCurrencyCode(contractContainer?.currency)
                    .build()
            }"
        } else {
            binding.btnSubmit.text = getString(R.string.close_loan_early)
        }
        showContainerImage(contractContainer, R.drawable.ic_credit, binding.ivContract)
    }

    override fun onResume() {
        super.onResume()
        // The inaccessibility message is shown only when present; this code never hides the label
        // again.
        params?.inaccessibilityMessage?.let {
            binding.thirdLabel.text = it
            binding.thirdLabel.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar arrow finishes the whole activity, while a system back press only logs and
        // lets the default handling run.
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireActivity().title = ""

        // After recreation, the child fragment manager restores the dialog without its listener,
        // so a new ConfirmListener is attached to keep confirmations reaching this fragment.
        val fragment = childFragmentManager.findFragmentByTag(ReducePaymentConfirmationFragmentDialog::class.java.simpleName)
        if (fragment != null) {
            (fragment as ReducePaymentConfirmationFragmentDialog).setListener(ConfirmListener())
        }

        presenter?.attachView()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            dialogManager?.showProgress(R.string.wait_a_few_minutes)
        } else {
            dialogManager?.dismissDialog()
        }
    }

    override fun showFinalScreen(finalScreenState: FinalScreenState) {
        // The dialog is closed first so it does not stay over this screen while the final screen
        // opens.
        dismissConfirmationDialog()
        val bundle: Bundle = FinalScreenFragment.createArguments(finalScreenState)

        // Without an attached activity nothing is launched and the screen is not hidden.
        val intent = activity?.let {
            LeafHolderActivity.IntentBuilder(it)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    FinalScreenFragment::class.java,
                    bundle
                )
        } ?: return

        ActivityUtils.startActivitySafely(context, intent)
        // Once the final screen is started, this screen is removed through the activity's back
        // handling.
        hideContent()
    }

    override fun showError(responseError: RequestError) {
        dialogManager?.showRequestError(responseError)
    }

    override fun createPresenter(): ReducePaymentPresenter {
        // Throws if the fragment was created without arguments. ARG_CONTAINER_ID holds the account
        // key, not the whole container.
        val arguments = requireArguments()
        params = arguments.getParcelable(ARG_PARAMS)
        return ReducePaymentPresenter(arguments.getParcelable(ARG_CONTAINER_ID), params)
    }

    override fun hideContent() {
        requireActivity().onBackPressed()
    }

    /**
     * Both back paths return false, so the press is only logged and never consumed here.
     */
    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    override fun onHomePressed(): Boolean {
        logAction(screenId, SCREEN_BACK, ElementType.BUTTON, Action.TAP)
        return false
    }

    private fun bindClickListeners() {
        binding.btnSubmit.setOnClickListener {
            handleClick(it)
        }
    }

    private fun onBackClick(v: View) {
        logAction(screenId, SCREEN_BACK, ElementType.BUTTON, Action.TAP)
        // Logs the tap before finishing, so the event is recorded while the fragment is still
        // attached.
        requireActivity().finish()
    }

    private fun dismissConfirmationDialog() {
        // Uses the same tag as showConfirmationDialog; the nullable cast makes a missing dialog a
        // no-op.
        val fragment = childFragmentManager.findFragmentByTag(
            ReducePaymentConfirmationFragmentDialog::class.java.simpleName
        )
        (fragment as ReducePaymentConfirmationFragmentDialog?)?.dismissAllowingStateLoss()
    }

    private fun showContainerImage(
        model: BaseContractContainer<*>?,
        @DrawableRes defaultImageRes: Int,
        target: ImageView
    ) {
        // The image base URL comes from the injected config repository.
        ImageManager.loadContractImage(model, defaultImageRes, target, true, configRepository.getConfigBaseUrl())
    }

    /**
     * Each logged event carries the screen, the current user's id, the element and the action.
     */
    private fun logAction(screenId: String, elementId: String, elementType: ElementType, action: Action) {
        val message = UserLogMessageBuilder.buildLogUserAction(
            screenId, userRepository.getUserId(), elementId, elementType, action
        )
        appLogger.log(message)
    }

    private fun handleClick(v: View) {
        // Only the submit button leads to the confirmation dialog.
        if (v.id == R.id.btnSubmit) {
            logAction(screenId, SCREEN_CONFIRM, ElementType.BUTTON, Action.TAP)
            showConfirmationDialog()
        }
    }

    private fun showConfirmationDialog() {
        // Dialog arguments come from the presenter's container and params, so both are null if
        // there is no presenter.
        val dialog = ReducePaymentConfirmationFragmentDialog.newInstance(
            ReducePaymentConfirmationFragmentDialog.buildArguments(
                presenter?.container,
                presenter?.params
            )
        )
        dialog.setListener(ConfirmListener())
        // Shown under the class simple name, which onViewCreated and dismissConfirmationDialog
        // look up.
        dialog.show(
            childFragmentManager,
            ReducePaymentConfirmationFragmentDialog::class.java.simpleName
        )
    }

    /**
     * Inner so that it can use this fragment's logger and listener; cancelling only logs the close
     * tap and leaves the screen as it is.
     */
    private inner class ConfirmListener : ReducePaymentConfirmationFragmentDialog.Listener {
        override fun onConfirm() {
            logAction(CONFIRM_SCREEN_ID, "btnConfirm", ElementType.BUTTON, Action.TAP)
            listener?.onConfirm()
        }

        override fun onCancel() {
            logAction(CONFIRM_SCREEN_ID, "btnClose", ElementType.BUTTON, Action.TAP)
        }
    }

    val screenId: String
        get() = SCREEN_ID

    companion object {
        private const val ARG_CONTAINER_ID = "KEY_CONTAINER_ID"
        private const val ARG_PARAMS = "KEY_PARAMS"

        private const val SCREEN_ID = "CreditReducePay"
        private const val CONFIRM_SCREEN_ID = "CreditReducePay_Modal_Confirm"

        private const val SCREEN_BACK = "btnBack"
        private const val SCREEN_CONFIRM = "btnSubmit"

        /**
         * Only the container's account key is stored, under ARG_CONTAINER_ID; params may be null
         * and is stored as is.
         */
        fun createArguments(
            contractModel: LoanContainer,
            params: LoanAgreementServicesParams?
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_CONTAINER_ID, contractModel.accountKey)
            bundle.putParcelable(ARG_PARAMS, params)
            return bundle
        }

        /**
         * Exposed as a static method so Java callers can build the fragment from an extras bundle.
         */
        @JvmStatic
        fun createFragment(extras: Bundle): ReducePaymentFragmentView {
            return newInstance(extras)
        }

        private fun newInstance(extras: Bundle): ReducePaymentFragmentView {
            return ReducePaymentFragmentView().apply {
                arguments = extras
            }
        }
    }
}
