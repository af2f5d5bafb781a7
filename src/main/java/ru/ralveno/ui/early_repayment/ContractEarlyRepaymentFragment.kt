/*
 * Runs the early loan repayment screen. The user types an amount or turns on the full-repayment
 * switch, picks a source of funds and submits, and the view model makes every decision. Listener
 * callbacks become view model calls, and results come back through getViewData, which
 * updateViewState switches over to redraw the input, banners, button and dialogs. A second
 * LiveData carries the chosen source of funds into the picker. The fragment keeps only the latest
 * deposit rate, the last typed text and a nullable text listener that is cleared while the screen
 * writes to the input itself.
 */
package ru.ralveno.ui.early_repayment

import android.os.Bundle
import android.text.Editable
import android.text.style.URLSpan
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.ralveno.coreui.databinding.ImageLoanBannerContentBinding
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.deposit_calc.DepositInterestRate
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.ParamField
import ru.ralveno.data.models.loan.SourceOfFunds
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentContractEarlyRepaymentBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.dialogs.CustomDialogEnd
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.controls.selector.BottomSheetSelectorSingle
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter
import ru.ralveno.ui.widgets.controls.selector.SingleControlAdapter
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class ContractEarlyRepaymentFragment :
    BaseMvvmFragment<FragmentContractEarlyRepaymentBinding>(FragmentContractEarlyRepaymentBinding::inflate) {

    /**
     * The view model is built with the loan container and services params taken from the arguments
     * by createParametersHolder, so arguments must be set before viewModel is first read.
     */
    private val viewModelLazy by viewModel<ContractEarlyRepaymentViewModel> {
        createParametersHolder()
    }

    /**
     * Routing is resolved lazily and is only read when a ShowInaccessibility state needs the error
     * screen.
     */
    private val routingLazy = inject<Routing>()

    private val routing: Routing get() = routingLazy.value

    /**
     * Stays null until a DepositInterestRateData state arrives, and while it is null
     * updateDepositBanner keeps the deposit banner hidden.
     */
    private var depositInterestRate: DepositInterestRate? = null
    /**
     * Kept so that a later ShowBanner state can recompute the deposit banner for the amount typed
     * last.
     */
    private var lastInputText: String = ""

    /**
     * A single stable reference, so textChangeListener can be restored to it after each
     * programmatic edit.
     */
    private val inputChangeAction: (Editable?) -> Unit = ::onInputTextChanged

    // Reads the screen model from the fragment arguments, failing on a value of another type
    private val screenModel: LoanRepaymentScreen? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("screen_key")
        // A missing key yields null; only a present value of another type throws.
        if (value != null && value !is LoanRepaymentScreen) {
            throw ClassCastException("Property screen_key has different class type")
        }
        value
    }

    private fun onInputTextChanged(text: Editable?) {
        // The switch state goes along so the amount is judged against the current repayment mode;
        // a null text is sent as an empty string.
        viewModel.onAmountEntered(text?.toString().orEmpty(), binding.actionSwitch.isChecked)
        lastInputText = text.toString()
    }

    private fun setInputEnabled(isEnabled: Boolean) {
        with(binding) {
            moneyInput.isEnabled = isEnabled
        }
    }

    /**
     * Shows the chosen source by name and moves the picker from the U color set in onViewCreated
     * to V.
     */
    private fun bindSourceFundsPicker(paramField: ParamField) = with(binding) {
        picker.setMainTextColor(R.color.V)
        picker.setText(paramField.name)
    }

    /**
     * Sits between the input's after-text-changed callback and onInputTextChanged; while it is
     * null, notifyInputChanged drops the event. It is set in onViewCreated, cleared around
     * programmatic edits and cleared again in onDestroy.
     */
    private var textChangeListener: ((Editable?) -> Unit)? = null


    override val viewModel: ContractEarlyRepaymentViewModel
        get() = viewModelLazy


    /**
     * Clearing the listener here means a callback that arrives late does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        textChangeListener = null
    }

    private fun notifyInputChanged(editable: Editable?) {
        textChangeListener?.invoke(editable)
    }

    private fun onLinkClicked(span: URLSpan) {
        // Passes the tapped helper link to the view model together with the current input text.
        viewModel.showAmountHelper(span, binding.moneyInput.editText.text.toString())
    }

    private fun onInfoIconClicked() {
        viewModel.showFullRepaymentDialog()
    }

    private fun onSendClicked() {
        viewModel.submitRepayment(
            binding.moneyInput.editText.text.toString(),
            binding.actionSwitch.isChecked
        )
    }

    private fun onSourceFundsPickerClicked() {
        viewModel.showSourceFundsPicker()
    }

    private fun showInfoDialog(title: Int, content: CharSequence, button: Int) {
        // The sheet is built only while a context is attached, and otherwise nothing is shown. Its
        // button closes it with dismissAllowingStateLoss, so dismissing after the state is saved
        // does not throw.
        context?.let { context ->
            BottomSheetInfo.Builder(context)
                .setTitle(title)
                .setContentText(content)
                .setButton(button, ::dismissInfoDialog)
                .build()
                .show(childFragmentManager, BottomSheetInfo::class.java.simpleName)
        }
    }

    private fun dismissInfoDialog(bottomSheetInfo: BottomSheetInfo) {
        bottomSheetInfo.dismissAllowingStateLoss()
    }

    /**
     * Shows the deposit banner when the screen config enables it, a rate is known and the parsed
     * amount is at least depositBannerMinSum. For example, with a minimum of 100000, an input that
     * parses to 150000 shows the banner and 50000 hides it. Every time the banner is shown, a view
     * metric is reported (FP when the switch is on, EP otherwise) and both click handlers are
     * bound again.
     */
    private fun updateDepositBanner(
        enteredAmount: String,
    ) = binding.apply {
        // The default of 0 never decides the outcome, because a null screenModel already fails the
        // condition below.
        val isFullRepaymentAmount = screenModel?.depositBannerMinSum ?: 0
        val amount = viewModel.parseSum(enteredAmount)

        if (screenModel?.depositBannerEnable == true
            && screenModel != null
            && amount >= isFullRepaymentAmount
            && depositInterestRate != null
        ) {
            if (binding.actionSwitch.isChecked) {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_FP_BANNER_VIEW)
            } else {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_EP_BANNER_VIEW)
            }
            bannerContent.root.visibility = View.VISIBLE
            bannerContent.amountText.text = screenModel?.depositBannerTitle
            bannerContent.titleView.text =
                viewModel.buildDepositBannerText(depositInterestRate!!, screenModel, amount)
            bannerContent.trailingIcon.setDebouncedClickListener { onBannerCloseClicked(bannerContent) }
            // The handler captures enteredAmount when it is bound, so the deposit detail opens
            // with the amount from the last banner refresh.
            bannerContent.root.setOnClickListener { onBannerOpenClicked(enteredAmount, it) }
        } else {
            bannerContent.root.visibility = View.GONE
        }
    }

    private fun onBannerCloseClicked(binding: ImageLoanBannerContentBinding) = with(binding) {
        if (this@ContractEarlyRepaymentFragment.binding.actionSwitch.isChecked) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_FP_BANNER_CLOSE)
        } else {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_EP_BANNER_CLOSE)
        }
        // Only hides the banner content; the next updateDepositBanner call that meets the
        // conditions shows it again.
        root.visibility = View.GONE
    }

    private fun onBannerOpenClicked(
        enteredAmount: String,
        view: View,
    ) = with(binding) {
        if (actionSwitch.isChecked) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_FP_OPEN_BANNER)
        } else {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.DEBET_EP_OPEN_BANNER)
        }
        // This handler is attached only in the branch where screenModel and the rate were
        // non-null.
        viewModel.openDepositDetail(
            screenModel!!.depositBannerProductCode,
            enteredAmount,
            depositInterestRate?.days!!,
        )
    }


    /**
     * Items are the source values' names, and the title falls back to R6 when label is null.
     * fillSourceFundsAdapter supplies the preselection, and onSourceFundsControlSelected maps the
     * confirmed title back to a ParamField.
     */
    private fun showSourceFundsPicker(sourceOfFunds: SourceOfFunds) {
        val context = requireContext()

        BottomSheetSelectorSingle.Builder(context)
            .setTitle(sourceOfFunds.label ?: getString(R.string.R6))
            .setConfirmTextRes(R.string.L1)
            .setItems(sourceOfFunds.values.map { it.name.toString() }, ::onSourceFundsSequence)
            .configureAdapter(::fillSourceFundsAdapter)
            .setOnConfirmed { onSourceFundsControlSelected(sourceOfFunds, it) }
            .build()
            .show(childFragmentManager, "select_source")
    }

    private fun onSourceFundsSequence(sequence: CharSequence?) {
        sequence.toString()
    }

    private fun fillSourceFundsAdapter(adapter: SingleControlAdapter) {
        // Mirrors the view model's current choice; a null or blank name leaves nothing selected.
        val selectedItem = viewModel.getSelectedSourceFund().value?.name
        if (selectedItem.isNullOrBlank()) {
            adapter.clearSelection()
        } else {
            adapter.setSelectedItem(ControlAdapter.ControlItem(selectedItem))
        }
    }

    private fun onSourceFundsControlSelected(
        sourceOfFunds: SourceOfFunds,
        control: ControlAdapter.Item.Control?,
    ) {
        // Matches the control title against each value's name; when no name matches, null is
        // passed to selectSourceFund.
        val paramField = sourceOfFunds.values.firstOrNull { it.name == control?.title }
        viewModel.selectSourceFund(paramField)
    }

    private fun observeData() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view goes, not the
        // fragment. The cast expects getViewData to emit only ContractEarlyRepaymentViewState.
        viewModel.getViewData().observe(viewLifecycleOwner) { updateViewState(it as ContractEarlyRepaymentViewState) }
        viewModel.getSelectedSourceFund().observe(viewLifecycleOwner) { it?.let(::bindSourceFundsPicker) }
    }

    private fun showSuccessDialog() {
        val item = DialogItem(
            title = getString(R.string.r3),
            description = getString(R.string.q3),
            button = R.string.M1,
            state = DialogItem.State.ACCESS,
        )
        // Shown on parentFragmentManager, while the info sheets use childFragmentManager.
        CustomDialogEnd.show(parentFragmentManager, item)
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun updateViewState(viewState: ContractEarlyRepaymentViewState) = with(binding) {
        // The submit button is enabled for SetFullRepayment and ShowBanner, and disabled for
        // InitialDataState, ClearInputField, ErrorState and InputViewState.
        when (viewState) {
            is InitialDataState -> {
                moneyInput.currencySign = viewState.currencySign
                actionView.setCaption(viewState.fullRepaymentAmountText)
                button.isEnabled = false
                picker.isVisible = viewState.isSourceOfFundsEnabled
            }
            is ShowInaccessibility -> {
                routing.genericError(
                    childFragmentManager,
                    message = viewState.message,
                    onRetryAction = viewState.onRetryAction
                )
            }
            is ShowFullRepaymentDialogViewState -> {
                showInfoDialog(
                    R.string.o3,
                    viewState.text(),
                    R.string.o1,
                )
            }
            is ShowHelperInfoDialog -> {
                showInfoDialog(
                    R.string.m3,
                    viewState.text(),
                    R.string.o1,
                )
            }
            is SetFullRepayment -> {
                banner.isVisible = false
                moneyInput.hideHelperText()
                // The listener is cleared around setText so that any change callback in between is
                // dropped rather than sent to onAmountEntered as typed input. The input is then
                // locked.
                textChangeListener = null
                moneyInput.setText(viewState.inputFieldValue.toString())
                // The full amount is passed here directly, because lastInputText is not updated
                // while the listener is off.
                updateDepositBanner(viewState.inputFieldValue.toString())
                textChangeListener = inputChangeAction
                setInputEnabled(false)
                button.isEnabled = true
            }
            ClearInputField -> {
                banner.isVisible = false
                // clearText runs while the listener is still attached, so that change is
                // forwarded; only resetToDefault is suppressed.
                moneyInput.clearText()
                textChangeListener = null
                moneyInput.resetToDefault()
                textChangeListener = inputChangeAction
                setInputEnabled(true)
                button.isEnabled = false
            }
            is ErrorState -> {
                moneyInput.setError(viewState.text().toString())
                button.isEnabled = false
            }
            is ShowBanner -> {
                // Refreshes the deposit banner for the last typed amount before the status banner
                // is filled in.
                updateDepositBanner(lastInputText)
                moneyInput.setError(null)
                banner.isVisible = true
                banner.setStartIcon(viewState.icon)
                banner.setTitle(viewState.bannerTitle)
                // The caption view is hidden when the subtitle is null or blank.
                banner.captionView.isVisible = !viewState.bannerSubtitle.isNullOrBlank()
                banner.setCaption(viewState.bannerSubtitle)
                button.isEnabled = true
            }
            is InputViewState -> {
                banner.isVisible = false
                button.isEnabled = false
                // Both branches clear the error, and only a non-empty value also hides the helper
                // text.
                if (viewState.isValueEmpty) {
                    moneyInput.setError(null)
                } else {
                    moneyInput.setError(null)
                    moneyInput.hideHelperText()
                }
            }
            is DepositInterestRateData -> {
                depositInterestRate = viewState.rate
            }
            ShowSuccess -> {
                showSuccessDialog()
            }
            InputValueIsFullRepaymentAmount -> {
                actionSwitch.isChecked = true
            }
            is ShowSourceFundsPicker -> {
                showSourceFundsPicker(viewState.sourceOfFunds)
            }
            is ShowSourceFundsError -> {
                if (viewState.isError) {
                    picker.setError(getString(R.string.S6))
                } else {
                    picker.setError(null)
                }
            }
        }
    }

    /**
     * The keys must match those written by createArguments. A missing value is passed as null.
     */
    private fun createParametersHolder() = parametersOf(
        arguments?.getParcelable<LoanContainer>("container_key"),
        arguments?.getParcelable<LoanAgreementServicesParams>("arguments_key"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(type = StatusBarType.STATUS_BAR_LIGHT)
        // Set before the text listener is registered, so the first edits reach the view model;
        // observeData runs last, once every listener is in place.
        textChangeListener = inputChangeAction

        binding.moneyInput.addAfterTextChangedListener { text ->
            notifyInputChanged(text)
        }

        with(binding) {
            moneyInput.setHelperTextClickable(
                text = getString(R.string.p3),
                noUnderLine = false,
                onClick = ::onLinkClicked
            )
            actionSwitch.additionalIcon.setDebouncedClickListener { onInfoIconClicked() }

            actionSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onFullRepaymentToggled(isChecked)
            }
            button.setDebouncedClickListener { onSendClicked() }
            picker.setDebouncedClickListener { onSourceFundsPickerClicked() }
            picker.setMainTextColor(R.color.U)
        }

        // An empty product code is sent when there is no screen model.
        viewModel.loadDepositRates(screenModel?.depositBannerProductCode ?: "")

        observeData()
    }

    companion object {
        /**
         * Writes the three keys that this fragment reads back. A null screenModel keeps the
         * deposit banner hidden, because updateDepositBanner requires it.
         */
        fun createArguments(
            container: LoanContainer,
            paramsModel: LoanAgreementServicesParams,
            screenModel: LoanRepaymentScreen?,
        ) = Bundle().apply {
            putParcelable("container_key", container)
            putParcelable("arguments_key", paramsModel)
            putParcelable("screen_key", screenModel)
        }


        fun newInstance(bundle: Bundle): ContractEarlyRepaymentFragment =
            ContractEarlyRepaymentFragment().apply {
                arguments = bundle
            }

        @JvmStatic
        fun createFragment(bundle: Bundle): ContractEarlyRepaymentFragment = newInstance(bundle)

    }
}
