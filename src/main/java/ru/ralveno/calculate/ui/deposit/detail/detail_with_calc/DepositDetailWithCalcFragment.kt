/*
 * Runs a deposit detail screen with an amount input, a list of periods, an agreement checkbox and
 * a refill checkbox. It sends each user change to the view model and redraws from the states the
 * view model publishes. The arguments written by buildArguments are read back through the
 * delegated properties. onViewCreated wires the listeners and observers and then asks the view
 * model to load the deposit. Toolbar navigation and system back both report an analytics event,
 * return the draft id to the activity as a result and finish the activity.
 */
package ru.ralveno.calculate.ui.deposit.detail.detail_with_calc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.calculate.ui.deposit.adapter.delegates.default_delegates.ContentDefaultViewHolderDelegate
import ru.ralveno.calculate.ui.deposit.detail.DepositCode
import ru.ralveno.calculate.ui.deposit.detail.common.DepositDetailBaseFragment
import ru.ralveno.data.models.deposit_calc.DepositLength
import ru.ralveno.deposit_calc.R
import ru.ralveno.deposit_calc.databinding.FragmentDetailedDepositWithCalcBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setTextWithLinks

/**
 * The suppression covers the touch listener on contentFrame, which never calls performClick; that
 * listener returns false, so normal touch handling still runs.
 */
@SuppressLint("ClickableViewAccessibility")
class DepositDetailWithCalcFragment :
    DepositDetailBaseFragment<FragmentDetailedDepositWithCalcBinding>(
        FragmentDetailedDepositWithCalcBinding::inflate
    ) {

    override val viewModel: DepositDetailWithCalcViewModel by inject()

    companion object {
        private const val DEPOSIT_CODE_KEY = "DEPOSIT_CODE_KEY"
        private const val DEPOSIT_DRAFT_ID = "DEPOSIT_DRAFT_ID"
        private const val DEPOSIT_FROM_CALC = "DEPOSIT_FROM_CALC"

        // draftId may be null here; putString stores the null, and the draftId extractor later
        // turns it into an empty string.
        fun buildArguments(depositCode: String, draftId: String?, fromCalc: Boolean): Bundle {
            return Bundle().apply {
                putString(DEPOSIT_CODE_KEY, depositCode)
                putString(DEPOSIT_DRAFT_ID, draftId)
                putBoolean(DEPOSIT_FROM_CALC, fromCalc)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle) =
            DepositDetailWithCalcFragment().also {
                it.arguments = bundle
            }
    }

    /**
     * If the arguments or the key are missing, the value falls back to an empty string. If a value
     * of another type is stored under the key, it throws ClassCastException instead of being
     * converted.
     */
    private val depositCode: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(DEPOSIT_CODE_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $DEPOSIT_CODE_KEY has different class type")
        }
        value
    }

    /**
     * A null passed to buildArguments ends up here too, so loadDeposit gets an empty draft id,
     * never null.
     */
    private val draftId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(DEPOSIT_DRAFT_ID) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $DEPOSIT_DRAFT_ID has different class type")
        }
        value
    }
    /**
     * If the key is missing, the value is false; a non-Boolean stored under the key throws
     * ClassCastException.
     */
    private val fromCalc: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(DEPOSIT_FROM_CALC) ?: false
        if (value !is Boolean) {
            throw ClassCastException("Property $DEPOSIT_FROM_CALC has different class type")
        }
        value
    }

    /**
     * Each period row's click handler calls onDepositLengthSelected with that row's DepositLength.
     */
    private val periodAdapter by IntellijAdapter<AdapterType>(
        ContentDefaultViewHolderDelegate.holderFactory(::onDepositLengthSelected)
    )

    override val productCode: String
        get() = depositCode

    /**
     * Asks the view model on every access rather than parsing the input field, so header, printed
     * form and submit all use the view model's amount.
     */
    override val depositAmount: Long
        get() = viewModel.getAmount()

    /**
     * Reads the second checkbox on every access, so each view model call passes that box's current
     * checked state as the refill flag.
     */
    override val isOtpRequired: Boolean
        get() = binding.secondCheckbox.checkBox.isChecked

    /**
     * The view model's draft id is used twice: as the activity result extra on exit and as
     * uuidDraft on submit.
     */
    val resultPayload: String
        get() = viewModel.getDraftId()

    /**
     * Stays null if onCreate found no activity; in that case onDestroy restores nothing.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * True only while updateViewState sets the refill checkbox from code. This lets the checkbox
     * listener tell that change apart from a user tap.
     */
    private var isBindingRefillState = false

    /**
     * The previous mode is saved before it is replaced with pan mode, so onDestroy can put back
     * exactly what the activity had.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragmentActivity ->
            // Save the current soft input mode
            savedSoftInputMode = fragmentActivity.window.attributes.softInputMode
            // Set the new soft input mode
            fragmentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restore the original soft input mode when the fragment is destroyed
        savedSoftInputMode?.let { mode ->
            activity?.window?.setSoftInputMode(mode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spaceItemDecoration = SpaceDividerItemDecoration(
            binding.recyclerView.context,
            0,
            false,
            dpToPx(8),
        )

        binding.recyclerView.adapter = periodAdapter
        binding.recyclerView.addItemDecoration(spaceItemDecoration)

        // Text that starts with 0, such as "0" or "05", is cleared instead of forwarded, so the
        // view model never gets a leading zero. Any other non-null text goes to onSumTextChanged
        // together with the code and the current refill flag.
        binding.moneyInput.addAfterTextChangedListener { editable ->
            if (editable != null) {
                if (editable.toString().startsWith("0")) {
                    binding.moneyInput.setText("")
                } else {
                    viewModel.onSumTextChanged(
                        editable.toString(),
                        depositCode,
                        isOtpRequired,
                    )
                }
            }
        }

        // Values chosen through the input's external click callback skip the text listener and go
        // straight to updateAmount.
        binding.moneyInput.externalClickLister = {
            viewModel.updateAmount(
                value = it.value,
                depositCode = depositCode,
                autoRefillEnabled = isOtpRequired
            )
        }

        binding.moneyInput.showClearButton()
        // Opens a numeric keyboard; the signed flag also allows a minus sign.
        binding.moneyInput.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED

        // Analytics fire only when the box is checked and only for the two known codes; other
        // codes report nothing. The view model hears about both checking and unchecking.
        binding.firstCheckbox.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                when(depositCode){
                    DepositCode.HOT_SEASON.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_AGREE)
                    DepositCode.SAVING.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_AGREE)
                }
            }
            viewModel.onAgreementChanged(isChecked)
        }

        // Makes no view model call, because the refill state is read later through isOtpRequired.
        // Analytics are skipped while isBindingRefillState is set.
        binding.secondCheckbox.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked && !isBindingRefillState){
                when(depositCode){
                    DepositCode.HOT_SEASON.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_AUTOREPLENISHMENT)
                    DepositCode.SAVING.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_AUTOREPLENISHMENT)
                }
            }
        }

        binding.contentFrame.setOnTouchListener(touchListener)

        // Runs the same steps as backPressedCallback, so both exit paths give the activity the
        // same result.
        binding.toolbar.setNavigationOnClickListener {
            when(depositCode){
                DepositCode.HOT_SEASON.key ->
                    YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_BACK)
                DepositCode.SAVING.key ->
                    YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_BACK)
            }
            // The result is always RESULT_OK, with the draft id stored under a literal string key.
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("17052025", resultPayload)
            )
            activity?.finish()
        }

        // Registered with the view lifecycle owner, so the callback is removed together with the
        // view. It is enabled at creation, so it takes over system back.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            backPressedCallback
        )

        // The observers are attached before loadDeposit is called, so the states the load produces
        // are routed to updateViewState.
        observeData()
        viewModel.loadDeposit(
            depositCode = depositCode,
            draftId = draftId,
            fromCalc = fromCalc,
        )
    }

    /**
     * Created when the fragment is constructed, before onViewCreated installs it; binding is read
     * only when a touch arrives. Only ACTION_DOWN is handled, and only while the amount field has
     * focus. Raw screen coordinates are compared against the input's global visible rect.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN && binding.moneyInput.editText.isFocused) {
            val rect = Rect()
            binding.moneyInput.getGlobalVisibleRect(rect)

            // Check if the touch event is outside of the money input
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                binding.moneyInput.editText.clearFocus()
                val imm =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // After the keyboard is hidden, the text left in the field is validated with the
                // code and the current refill flag.
                viewModel.validateSum(
                    binding.moneyInput.editText.text.toString(),
                    depositCode,
                    isOtpRequired,
                )
            }
        }
        // Returning false leaves the event unconsumed, so the touched views still handle it.
        return@OnTouchListener false
    }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) /*enabled by default*/ {
            override fun handleOnBackPressed() {
                when(depositCode){
                    DepositCode.HOT_SEASON.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_BACK)
                    DepositCode.SAVING.key ->
                        YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_BACK)
                }
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("17052025", resultPayload)
                )
                activity?.finish()
            }
        }

    /**
     * A ShowData state redraws the whole screen. An AgreementChangedCheck state only enables or
     * disables the submit button.
     */
    private fun updateViewState(state: DepositDetailWithCalcViewState) {
        when(state){
            is ShowData -> {
                binding.toolbar.title = state.toolbarTitle

                bindInfo(state)

                bindHeader(state)

                binding.moneyInput.setBubbleItems(state.quickValues)

                binding.secondCheckbox.titleText.text = state.refillContent.first
                binding.secondCheckbox.valueText.text = state.refillContent.second
                binding.secondCheckbox.checkBox.isEnabled = state.refillEnabled
                // The flag is set around the assignment so the listener skips analytics for this
                // programmatic change.
                isBindingRefillState = true
                binding.secondCheckbox.checkBox.isChecked = state.refillChecked
                isBindingRefillState = false

                binding.firstCheckbox.titleText.isVisible = false
                // Tapping a link reports analytics and requests the printed form. The request uses
                // the view model's amount, the current refill flag, and the rate and length from
                // this state.
                binding.firstCheckbox.valueText.setTextWithLinks(
                    state.agreementContent,
                    action = {
                        when(depositCode){
                            DepositCode.HOT_SEASON.key ->
                                YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_CONTRACT)
                            DepositCode.SAVING.key ->
                                YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_CONTRACT)
                        }
                        viewModel.loadPrintedForm(
                            depositCode = depositCode,
                            sum = depositAmount,
                            rate = state.rate,
                            durationValue = state.depositLength,
                            autoRefillChecked = isOtpRequired,
                        )
                    }
                )

                // The listener is replaced on every ShowData, so a click always uses the rate and
                // length of the latest ShowData.
                binding.button.setDebouncedClickListener {
                    when(depositCode){
                        DepositCode.HOT_SEASON.key ->
                            YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_HOTSEASON_OPEN)
                        DepositCode.SAVING.key ->
                            YandexMetrica.reportMetricEvent(DepositEvents.DEPOSIT_SAVING_OPEN)
                    }
                    viewModel.submitDeposit(
                        depositCode = depositCode,
                        sum = depositAmount,
                        rate = state.rate,
                        durationValue = state.depositLength,
                        autoRefillChecked = isOtpRequired,
                        uuidDraft = resultPayload,
                    )
                }

                periodAdapter.submitList(state.periods)
                // The sum is written into the input only when the state marks it as an external
                // change; otherwise the field keeps what the user typed.
                if (state.externalSumChange)
                    binding.moneyInput.setSum(state.sum.toDouble())
            }
            is AgreementChangedCheck ->{
                binding.button.isEnabled = state.isChecked
            }
        }
    }

    private fun bindInfo(state: ShowData) {
        showRateInfo(
            resContainerId = R.id.iconLoan,
            rate = state.rate,
            depositCode = depositCode,
        )
    }

    /**
     * The amount comes from the view model through depositAmount, and state.fullAmount is passed
     * as averageRate.
     */
    private fun bindHeader(state: ShowData) {
        showMainInfo(
            resContainerId = R.id.iconDeposit,
            depositSum = depositAmount,
            depositTerm = state.periodNote,
            dateTillDays = state.depositLength,
            depositCode = depositCode,
            averageRate = state.fullAmount,
        )
    }

    /**
     * All three sources feed the same renderer and are bound to the view lifecycle, so no update
     * reaches a destroyed view.
     */
    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner, ::updateViewState)
        viewModel.getAgreementLiveData().observe(viewLifecycleOwner, ::updateViewState)
        viewModel.getShowDataLiveData().observe(viewLifecycleOwner, ::updateViewState)
    }

    /**
     * Called by the period adapter; it forwards the chosen length with the code and the current
     * refill flag.
     */
    private fun onDepositLengthSelected(length: DepositLength) {
        viewModel.onDepositLengthChanged(length, depositCode, isOtpRequired)
    }
}
