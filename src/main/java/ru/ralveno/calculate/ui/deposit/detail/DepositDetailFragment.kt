/*
 * Shows the detail screen for one deposit product, whose code, amount, rate and term come from
 * fragment arguments written by createArguments. onViewCreated registers back handling, starts
 * observing the view model's LiveData, then asks it to load deposit info. updateViewState renders
 * each state: ShowData fills the info blocks and checkboxes and wires their listeners,
 * AgreementChangedCheck toggles the open button, and ShowGenericError routes to a generic error.
 * Leaving by system back or the toolbar reports an analytics event and finishes the activity with
 * RESULT_OK and the view model's draft id.
 */
package ru.ralveno.calculate.ui.deposit.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.calculate.ui.deposit.detail.common.DepositDetailBaseFragment
import ru.ralveno.deposit_calc.R
import ru.ralveno.deposit_calc.databinding.FragmentDetailedDepositBinding
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextWithLinks

class DepositDetailFragment : DepositDetailBaseFragment<FragmentDetailedDepositBinding>(FragmentDetailedDepositBinding::inflate) {

    /**
     * Each argument is read through the argument delegate with the given default, so its key must
     * match the one written in createArguments.
     */
    private val depositCode: String by argument("DEPOSIT_CODE_KEY", "")
    private val rate: String by argument("RATE_KEY", "0")
    private val sum: Long by argument("SUM_KEY", 0L)
    private val durationNote: String by argument("DURATION_NOTE_KEY", "")
    private val durationValue: Int by argument("DURATION_VALUE_KEY", 0)
    private val draftId: String by argument("DEPOSIT_DRAFT_ID", "")

    /**
     * Enabled from creation, so it takes every back press while registered; it repeats the toolbar
     * navigation handler in onViewCreated, and the two must stay in step.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            trackBackEvent()
            // getResult is read at exit time, so the extra carries whatever draft id the view
            // model holds at that moment.
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("17052025", getResult()))
            activity?.finish()
        }
    }

    override val viewModel: DepositDetailViewModel by viewModel()

    private fun trackBackEvent() {
        // Only the HOT_SEASON and SAVING codes map to an event; any other code, including the
        // empty default, reports nothing.
        val backEvent = when (depositCode) {
            DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_HOTSEASON_BACK
            DepositCode.SAVING.key -> DepositEvents.DEPOSIT_SAVING_BACK
            else -> null
        }
        backEvent?.let { event -> YandexMetrica.reportMetricEvent(event) }
    }

    private fun updateViewState(state: DepositDetailViewState) {
        when (state) {
            is ShowData -> {
                showRateInfo(R.id.rateInfo, depositCode, rate)
                // The duration note shown comes from the state, not from the durationNote
                // argument.
                showMainInfo(R.id.mainInfo, depositAmount, state.durationNote, durationValue, depositCode, state.fullAmount)
                binding.toolbar.title = state.toolbarTitle
                binding.secondCheckbox.titleText.text = state.refillContent.first
                binding.secondCheckbox.valueText.text = state.refillContent.second
                // refillSettings.first decides whether the auto-refill box can be toggled, and
                // .second its checked state.
                binding.secondCheckbox.checkBox.isEnabled = state.refillSettings.first
                // On a repeated ShowData this set runs the listener left by the previous state,
                // which may report the auto-replenishment event again.
                binding.secondCheckbox.checkBox.isChecked = state.refillSettings.second
                binding.firstCheckbox.titleText.visibility = View.GONE
                // Tapping a link reports the contract event, then requests the printed form,
                // passing the auto-refill box's current state as isOtpRequired.
                binding.firstCheckbox.valueText.setTextWithLinks(state.agreementContent, noUnderLine = false) {
                    val contractsEvent = when (depositCode) {
                        DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_HOTSEASON_CONTRACT
                        DepositCode.SAVING.key -> DepositEvents.DEPOSIT_SAVING_CONTRACT
                        else -> null
                    }
                    contractsEvent?.let { event -> YandexMetrica.reportMetricEvent(event) }
                    viewModel.loadPrintedForm(depositCode, depositAmount, rate, durationValue, isOtpRequired)
                }
                // setOnCheckedChangeListener replaces the previous handler, so repeated ShowData
                // states do not stack listeners.
                binding.firstCheckbox.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        val agreeEvent = when (depositCode) {
                            DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_HOTSEASON_AGREE
                            DepositCode.SAVING.key -> DepositEvents.DEPOSIT_SAVING_AGREE
                            else -> null
                        }
                        agreeEvent?.let { event -> YandexMetrica.reportMetricEvent(event) }
                    }
                    // Called for both checked and unchecked, so the view model can answer with
                    // AgreementChangedCheck to update the button.
                    viewModel.setAgreementChecked(isChecked)
                }
                binding.secondCheckbox.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        val autoRefillEvent = when (depositCode) {
                            DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_HOTSEASON_AUTOREPLENISHMENT
                            DepositCode.SAVING.key -> DepositEvents.DEPOSIT_SAVING_AUTOREPLENISHMENT
                            else -> null
                        }
                        autoRefillEvent?.let { event -> YandexMetrica.reportMetricEvent(event) }
                    }
                }
                // Each ShowData sets the button from the agreement box's current checked state;
                // a later AgreementChangedCheck, driven by the first checkbox, updates it.
                binding.button.isEnabled = binding.firstCheckbox.checkBox.isChecked
                binding.button.setDebouncedClickListener {
                    val autoRefillEvent = when (depositCode) {
                        DepositCode.HOT_SEASON.key -> DepositEvents.DEPOSIT_HOTSEASON_OPEN
                        DepositCode.SAVING.key -> DepositEvents.DEPOSIT_SAVING_OPEN
                        else -> null
                    }
                    autoRefillEvent?.let { event -> YandexMetrica.reportMetricEvent(event) }
                    // The current draft id from getResult is sent along with the submission.
                    viewModel.submitDeposit(depositCode, depositAmount, rate, durationValue, isOtpRequired, getResult())
                }
            }
            is AgreementChangedCheck -> binding.button.isEnabled = state.isChecked
            // ShowGenericError is matched as a single object, without an is check.
            ShowGenericError -> routing.genericError()
        }
    }

    override val productCode: String
        get() = depositCode

    override val depositAmount: Long
        get() = sum

    /**
     * Computed on each read from the auto-refill checkbox, so callers get its state at call time;
     * it needs the view binding to exist.
     */
    override val isOtpRequired: Boolean
        get() = binding.secondCheckbox.checkBox.isChecked

    fun getResult(): String = viewModel.getDraftId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener {
            trackBackEvent()
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("17052025", getResult()))
            activity?.finish()
        }
        // Observing starts before the load request, so the first state produced by loadDepositInfo
        // reaches updateViewState.
        observeData()
        viewModel.loadDepositInfo(productCode, depositAmount, durationValue, rate, draftId)
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) { state -> updateViewState(state) }
    }

    companion object {
        /**
         * The keys written here are the ones the argument delegates at the top of the class read
         * back.
         */
        fun createArguments(sum: Long, durationNote: String, durationValue: Int, depositCode: String, rate: String, draftId: String?): Bundle =
            bundleOf(
                "SUM_KEY" to sum,
                "DURATION_NOTE_KEY" to durationNote,
                "DURATION_VALUE_KEY" to durationValue,
                "DEPOSIT_CODE_KEY" to depositCode,
                "RATE_KEY" to rate,
                "DEPOSIT_DRAFT_ID" to draftId
            )

        fun newFragment(bundle: Bundle): Fragment = DepositDetailFragment().apply {
            arguments = bundle
        }

        /**
         * JvmStatic lets Java callers use DepositDetailFragment.createFragment without going
         * through Companion.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment = newFragment(bundle)
    }
}
