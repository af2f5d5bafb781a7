/*
 * The fragment shows and edits the autopayment settings passed in as AutoPaymentParams, then
 * submits them through the view model. onResume wires up the day picker and click listeners,
 * starts observing view-model events, and asks the view model to pick a state from the params.
 * Each event goes through render to a bind method on the UI thread. Both bind methods fill texts
 * from monDate and request the day-count text. User choices are written straight into the shared
 * creditAutopayment object, and that same object is what submitAutoPayment receives.
 */
package ru.ralveno.ui.payments.current.credit_autopayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentP2pAutopaymentBinding
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.daypicker.DayPickerAdapter
import ru.ralveno.ui.dialogs.daypicker.DaysPickerBottomSheetDialog
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class CreditAutopaymentFragment :
    BaseMvvmFragment<FragmentP2pAutopaymentBinding>(FragmentP2pAutopaymentBinding::inflate) {

    override val viewModel: CreditAutopaymentViewModel by viewModel()

    private val creditAutopayment by argument<AutoPaymentParams>(KEY_CREDIT_AUTOPAYMENT)
    private val type by argument<Int>(KEY_TYPE)

    lateinit var daysDialog: DaysPickerBottomSheetDialog
    private lateinit var firstDate: String

    /**
     * Parses monDate as yyyy-MM-dd and returns only the day of month without a leading zero, so a
     * day part of 05 becomes "5". A monDate in any other shape makes parse throw ParseException.
     */
    private fun getFirstPaymentDay(): String {
        val date = creditAutopayment.monDate
        val format = SimpleDateFormat("yyyy-MM-dd")
        val dateParsed = format.parse(date)
        return SimpleDateFormat("d").format(dateParsed)
    }

    /**
     * Day-picker callback. It stores the chosen count in the params so a later submit sends it,
     * refreshes the day text, and closes the dialog. daysDialog must already have been created in
     * onResume.
     */
    private fun onDayClickAction(days: Int) {
        creditAutopayment.countDaysBeforePay = days
        viewModel.postDaysAmountText(creditAutopayment.monDate, days)
        daysDialog.dismiss()
    }

    private fun bindCreditCardState() {
        binding.infoText.text = getString(R.string.credit_autopayment_info_credit_card)
        // firstDate holds only digits from the "d" pattern, so the toInt call for the caption
        // cannot fail on format.
        firstDate = getFirstPaymentDay()
        binding.footerText.text =
            getString(R.string.credit_autopayment_footer_credit_card, firstDate)
        binding.captionText.text =
            getString(R.string.credit_autopayment_container_caption_title, firstDate.toInt())
        // When no count is stored yet, one day before payment is assumed.
        viewModel.postDaysAmountText(
            creditAutopayment.monDate,
            creditAutopayment.countDaysBeforePay ?: 1
        )
    }


    /**
     * Overwrites the caption set by the bind methods with the day sent in the state, and fills the
     * label with the day count and the date string.
     */
    private fun bindDaysText(
        daysBeforePayment: Int,
        paymentDateLoanCard: String,
        day: Int
    ) {
        binding.labelText.text = getString(
            R.string.credit_autopayment_container_title,
            daysBeforePayment,
            paymentDateLoanCard
        )
        binding.captionText.text =
            getString(R.string.credit_autopayment_container_caption_title, day)
    }

    private fun bindLoanState() {
        binding.infoText.text = getString(R.string.credit_autopayment_info_loan)
        firstDate = getFirstPaymentDay()
        binding.footerText.text = getString(R.string.credit_autopayment_footer_loan, firstDate)
        binding.captionText.text =
            getString(R.string.credit_autopayment_container_caption_title, firstDate.toInt())

        // The amount row appears only when monSum is present. toLong drops the fraction before
        // scaling to minor units, so 1234.56 becomes 1234 and then 123400.
        creditAutopayment.monSum?.let { sum ->
            val monSum = sum.toDouble()
            binding.firstRow.show()
            binding.noteText.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(monSum.toLong() * 100)
                .setCurrencyCode("RUR")
                .build().toString()
        }
        binding.secondRow.show()
        // A null flag shows as unchecked. Every toggle is written back into the params that will
        // be submitted.
        binding.secondCheckBox.isChecked = creditAutopayment.partialRepaymentSum ?: false
        binding.secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
            creditAutopayment.partialRepaymentSum = isChecked
        }

        viewModel.postDaysAmountText(
            creditAutopayment.monDate,
            creditAutopayment.countDaysBeforePay ?: 1
        )
    }

    /**
     * If the fragment has no activity, the state is silently dropped.
     */
    private fun render(state: CreditAutoPaymentViewState) =
        activity?.runOnUiThread { dispatchState(state) }

    /**
     * Created and updated both end the screen the same way, through finish with RESULT_OK.
     */
    private fun dispatchState(state: CreditAutoPaymentViewState) = when (state) {
        is SetLoanAutoPayment -> {
            bindLoanState()
        }
        is SetCreditCardAutoPayment -> {
            bindCreditCardState()
        }
        is SetDaysAmountText -> {
            bindDaysText(state.countDaysBeforePay, state.dayString, state.autoPaymentDate)
        }
        is CreditAutopaymentCreated -> {
            finish()
        }
        is CreditAutopaymentUpdated -> {
            finish()
        }
        is ShowError -> showError(state.message)
    }

    private fun observeData() {
        // onResume runs on every resume, so old observers are removed first. Without this, each
        // state would be dispatched once per earlier resume.
        viewModel.events.removeObservers(viewLifecycleOwner)
        viewModel.events.observe(viewLifecycleOwner) { state -> render(state) }
    }

    fun finish() {
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setTitle(getString(R.string.toolbar_title_operations))
        // Offers 1 to 7 days. The adapter and dialog are rebuilt on each resume, which replaces
        // the daysDialog reference.
        val daysPickerAdapter = DayPickerAdapter(this::onDayClickAction)
        val days = ArrayList<Int>()
        for (i in 1..7) {
            days.add(i)
        }
        daysPickerAdapter.updateDays(days)
        daysDialog = DaysPickerBottomSheetDialog.create(daysPickerAdapter)
        binding.thirdRow.setDebouncedClickListener {
            daysDialog.show(childFragmentManager, DaysPickerBottomSheetDialog::class.java.simpleName)
        }
        // Submits the params object as the user has changed it, together with the type argument.
        binding.titleText.setDebouncedClickListener { viewModel.submitAutoPayment(creditAutopayment, type) }
        binding.valueText.setDebouncedClickListener { }
        binding.subtitleText.text = Html.fromHtml(
            getString(R.string.credit_autopayment_subtitle_container)
        )
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        observeData()
        // Called after observeData so that the state this triggers is received.
        viewModel.selectAutoPaymentState(creditAutopayment)
    }

    fun showError(message: String?) {
        dialogManager.showTextMessage(message)
    }

    companion object {

        private const val KEY_CREDIT_AUTOPAYMENT = "creditAutopayment"
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun createFragment(bundle: Bundle): CreditAutopaymentFragment = newInstance(bundle)

        /**
         * The keys must match the ones read by the fragment's argument delegates, or those reads
         * will not find the values.
         */
        fun buildArguments(
            autoPaymentParams: AutoPaymentParams,
            type: Int
        ): Bundle = Bundle().apply {
            putParcelable(
                KEY_CREDIT_AUTOPAYMENT,
                autoPaymentParams
            )
            putInt(
                KEY_TYPE,
                type
            )
        }

        fun newInstance(arguments: Bundle): CreditAutopaymentFragment {
            val fragment =
                CreditAutopaymentFragment()
            fragment.arguments = arguments
            return fragment
        }

        fun launch(
            fragment: Fragment,
            requestCode: Int,
            autoPaymentParams: AutoPaymentParams,
            type: Int
        ) {
            // Without a context, launch does nothing.
            val context = fragment.context ?: return
            ActivityUtils.startFragmentForResultSafely(
                fragment,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(
                        LeafHolderActivity.AnimationType.LEAF
                    ).hideActionBar(true).build(
                        CreditAutopaymentFragment::class.java,
                        buildArguments(autoPaymentParams, type)
                    ),
                requestCode
            )
        }


    }

}
