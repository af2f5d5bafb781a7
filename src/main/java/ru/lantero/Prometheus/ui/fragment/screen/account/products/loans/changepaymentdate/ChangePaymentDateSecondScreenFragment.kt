/*
 * Shows the second step of changing a loan's payment date. It fills its labels from a
 * ChangePaymentDateScreen config and shows the due date, amount, commission and planned close date
 * passed in as arguments. Callers build the Bundle with createArguments and hand it to
 * createFragment, and the argument-delegated properties read those same keys back. Pressing
 * confirm asks the view model to submit the new payment day. The result comes back as a view state
 * observed from onViewCreated, and a ShowFinish state routes to the finish screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

import android.os.Bundle
import android.view.View

import java.text.SimpleDateFormat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.FragmentChangePaymentDateSecondScreenNewBinding
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.text.DateUtils

class ChangePaymentDateSecondScreenFragment :
    BaseMvvmFragment<FragmentChangePaymentDateSecondScreenNewBinding>(FragmentChangePaymentDateSecondScreenNewBinding::inflate) {

    companion object {

        /**
         * These keys are shared by createArguments and the argument delegates below, so renaming
         * one side alone leaves that property unreadable.
         */
        private const val ARG_CHANGE_PAYMENT_DATE_SCREEN = "changePaymentDateScreen"
        private const val ARG_PAYMENT_DUE_DATE = "paymentDueDate"
        private const val ARG_PAYMENT_DUE_AMOUNT = "paymentDueAmount"
        private const val ARG_COMMISSION = "commission"
        private const val ARG_CONTRACT_ID = "contractId"
        private const val ARG_PLAN_CLOSE_DATE = "planCloseDate"
        private const val ARG_NEW_PAYMENT_DAY_NUM = "newPaymentDayNum"

        @JvmStatic
        fun createFragment(
            bundle: Bundle
        ): ChangePaymentDateSecondScreenFragment {
            // Passing values through arguments rather than a constructor lets Android restore them
            // when it recreates the fragment.
            val fragment = ChangePaymentDateSecondScreenFragment()
            fragment.arguments = bundle

            return fragment
        }

        fun createArguments(
            changePaymentDateScreen: ChangePaymentDateScreen,
            paymentDueDate: String,
            paymentDueAmount: String,
            commission: String,
            contractId: String,
            planCloseDate: String,
            newPaymentDayNum: String
        ): Bundle {
            // Every value is required, and the strings are stored unchecked. paymentDueDate and
            // planCloseDate must still start with a yyyy-MM-dd date, or formatDate fails when the
            // view is created.
            return Bundle().apply {
                putParcelable(ARG_CHANGE_PAYMENT_DATE_SCREEN, changePaymentDateScreen)
                putString(ARG_PAYMENT_DUE_DATE, paymentDueDate)
                putString(ARG_PAYMENT_DUE_AMOUNT, paymentDueAmount)
                putString(ARG_COMMISSION, commission)
                putString(ARG_CONTRACT_ID, contractId)
                putString(ARG_PLAN_CLOSE_DATE, planCloseDate)
                putString(ARG_NEW_PAYMENT_DAY_NUM, newPaymentDayNum)
            }
        }
    }

    /**
     * Each property reads the key that createArguments wrote under the matching constant.
     */
    private val changePaymentDateScreen: ChangePaymentDateScreen by argument(
        ARG_CHANGE_PAYMENT_DATE_SCREEN
    )
    private val paymentDueDate: String by argument(ARG_PAYMENT_DUE_DATE)
    private val paymentDueAmount: String by argument(ARG_PAYMENT_DUE_AMOUNT)
    private val commission: String by argument(ARG_COMMISSION)
    private val contractId: String by argument(ARG_CONTRACT_ID)
    private val planCloseDate: String by argument(ARG_PLAN_CLOSE_DATE)
    private val newPaymentDayNum: String by argument(ARG_NEW_PAYMENT_DAY_NUM)

    override val viewModel: ChangePaymentDateNewViewModel by viewModel()

    val routing: Routing by inject()

    // Converts a yyyy-MM-dd date into dd.MM.yyyy for display.
    private fun formatDate(date: String): String {
        // A new formatter is built on each call. parse throws ParseException when the text does
        // not begin with this pattern; for example, "2024-03-15" is shown as "15.03.2024".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Config.russianLocale)
        val dateString = dateFormat.parse(date)

        return DateUtils.Format.formatWithPattern("dd.MM.yyyy", dateString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = changePaymentDateScreen.titleMb
        binding.titleText.text = changePaymentDateScreen.descriptionStep2Mb
        binding.subtitleText.text = changePaymentDateScreen.paymentDueDateNewStep2LabelMb
        binding.amountValue.text = formatDate(paymentDueDate)
        binding.dateLabel.text = changePaymentDateScreen.paymentDueAmountLabelMb
        binding.feeLabel.text = paymentDueAmount
        binding.dateValue.text = changePaymentDateScreen.commissionLabelMb
        binding.feeValue.text = commission
        binding.amountLabel.text = changePaymentDateScreen.planCloseDateNewLabelMb
        binding.noteText.text = formatDate(planCloseDate)
        // Nothing is submitted until the user presses confirm; the screen only displays values
        // until then.
        binding.confirmButton.setOnClickListener { onSubmitClick(it) }

        // Observing through viewLifecycleOwner limits updates to the current view's lifetime, so
        // no state reaches the bindings after the view is destroyed.
        observeState()
    }

    private fun observeState() {
        viewModel.getViewState().observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun handleViewState(viewState: ChangePaymentDateViewState) {
        // Only ShowFinish triggers any action here; every other view state is ignored by this
        // screen.
        if (viewState is ShowFinish) {
            routing.showChangePaymentDateFinish(
                viewState.description,
                viewState.description,
                viewState.title
            )
        }
    }

    private fun onSubmitClick(view: View) {
        // The day number is sent as the raw string it arrived as. The outcome arrives later
        // through the observed view state rather than as a return value.
        viewModel.submitNewPaymentDate(contractId, newPaymentDayNum, changePaymentDateScreen)
    }
}
