/*
 * Shows the loan skip-payment screen. It reads the screen config, the loan and the service
 * parameters from fragment arguments, then fills four info rows with labels, dates and amounts.
 * The commission tooltip opens a commission dialog, and the continue button asks
 * SkipPaymentViewModel to skip the payment. The fragment observes the view model's finish data
 * and, on a ShowFinish state, hands its status, title and description to Routing.operationResult.
 * Arguments must come from createArguments so their keys match the property delegates, and
 * initView runs from onViewCreated to wire the listeners and the observer.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSkipPaymentNewBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.dialog.DialogCommissionBottomSheetDialog
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.viewmodel.SkipPaymentViewModel
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.showDialogFragment
import ru.ralveno.utils.text.DateUtils

class SkipPaymentFragment : BaseMvvmFragment<FragmentSkipPaymentNewBinding>(FragmentSkipPaymentNewBinding::inflate) {

    companion object {

        @JvmStatic
        fun createFragment(
            bundle: Bundle,
        ): SkipPaymentFragment {
            return newInstance(bundle)
        }

        /**
         * These keys must equal the strings the property delegates below read; changing only one
         * side makes the matching property fail on first access.
         */
        fun createArguments(
            skipPaymentScreen: SkipPaymentScreen,
            loanContainer: LoanContainer,
            loanAgreementServicesParams: LoanAgreementServicesParams,
        ): Bundle {
            return bundleOf(
                "skipPaymentScreen" to skipPaymentScreen,
                "loanContainer" to loanContainer,
                "loanAgreementServicesParams" to loanAgreementServicesParams,
            )
        }

        /**
         * Attaches the bundle as arguments; the delegate properties read from it, so it should
         * carry the keys written by createArguments.
         */
        fun newInstance(bundle: Bundle): SkipPaymentFragment {
            return SkipPaymentFragment().apply {
                arguments = bundle
            }
        }
    }

    // Each argument is read from the fragment arguments under its property name and must be present
    private val skipPaymentScreen: SkipPaymentScreen by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("skipPaymentScreen")
        // A value of the wrong type is rejected here with a named message, while a missing key
        // gives null, which passes this check and fails at the cast below instead.
        if (value != null && value !is SkipPaymentScreen) {
            throw ClassCastException("Property skipPaymentScreen has different class type")
        }
        value as SkipPaymentScreen
    }

    private val loanContainer: LoanContainer by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("loanContainer")
        if (value != null && value !is LoanContainer) {
            throw ClassCastException("Property loanContainer has different class type")
        }
        value as LoanContainer
    }

    private val loanAgreementServicesParams: LoanAgreementServicesParams by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("loanAgreementServicesParams")
        if (value != null && value !is LoanAgreementServicesParams) {
            throw ClassCastException("Property loanAgreementServicesParams has different class type")
        }
        value as LoanAgreementServicesParams
    }

    override val viewModel: SkipPaymentViewModel by viewModel()

    private val routing: Routing by inject()

    private fun initView() {
        val moneyUtils = MoneyUtils.MoneyStringBuilder()
        // Service dates arrive as nullable strings; a missing string leaves the date null without
        // calling the parser.
        val paymentDueDate = loanAgreementServicesParams.paymentDueDate
            ?.let { DateUtils.Parse.parseOrNull(it) }
        val planCloseDate = loanAgreementServicesParams.planCloseDate
            ?.let { DateUtils.Parse.parseOrNull(it) }

        binding.secondaryTextView.text = skipPaymentScreen.titleMb
        binding.primaryTextView.text = skipPaymentScreen.descriptionMb

        binding.arrowItemBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_calendar,
            )
        )
        binding.secondBenefitBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_ruble_coins_line,
            )
        )
        binding.benefitBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_rub_recive,
            )
        )
        binding.secondArrowItemBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_white_default,
            )
        )

        // Each row title comes from the screen config and falls back to a local string resource
        // when the config leaves it null.
        binding.arrowItemBinding.title.text =
            skipPaymentScreen.paymentDueDateLableMb ?: getString(R.string.info_payment_for)
        binding.secondBenefitBinding.title.text =
            skipPaymentScreen.paymentDueAmountLableMb ?: getString(R.string.info_payment_sum)
        binding.benefitBinding.title.text =
            skipPaymentScreen.commissionLableMb ?: getString(R.string.info_commission)
        binding.secondArrowItemBinding.title.text =
            skipPaymentScreen.planCloseDateLableMb ?: getString(R.string.info_can_pay_early)

        // Each date row pairs a subtitle from the loan container with a value from the service
        // parameters, and both use the same pattern of day number, full month name and four-digit
        // year.
        binding.arrowItemBinding.subtitle.text =
            DateUtils.Format.formatWithPattern("d MMMM yyyy", loanContainer.paymentDueDate)
        binding.secondBenefitBinding.subTitle.visibility = View.VISIBLE
        // One MoneyStringBuilder serves both amounts; before each build, the amount and the ₽
        // currency code are set again.
        binding.secondBenefitBinding.subTitle.text = moneyUtils.setMoney(loanAgreementServicesParams.getPaymentDueAmount())
            .setCurrencyCode("₽")
            .build()
        binding.benefitBinding.subTitle.text = moneyUtils.setMoney(loanAgreementServicesParams.getCommission())
            .setCurrencyCode("₽")
            .build()
        binding.secondArrowItemBinding.subtitle.text =
            DateUtils.Format.formatWithPattern("d MMMM yyyy", loanContainer.closingDate)
        binding.arrowItemBinding.value.text =
            DateUtils.Format.formatWithPattern("d MMMM yyyy", paymentDueDate)
        binding.secondArrowItemBinding.value.text =
            DateUtils.Format.formatWithPattern("d MMMM yyyy", planCloseDate)

        // Only the commission row shows a tooltip, which opens the commission dialog, while the
        // payment amount row hides its tooltip.
        binding.secondBenefitBinding.tooltip.visibility = View.GONE
        binding.benefitBinding.tooltip.visibility = View.VISIBLE
        binding.benefitBinding.subTitle.visibility = View.VISIBLE
        binding.benefitBinding.tooltip.setOnClickListener { onCommissionClick(it) }
        binding.actionButton.setOnClickListener { onContinueClick(it) }

        // The observer is registered at the end of initView, so registration happens once per
        // onViewCreated.
        observeViewState()
    }

    private fun observeViewState() {
        viewModel.getFinishData().observe { handleFinishState(it) }
    }

    private fun onCommissionClick(view: View) {
        // The dialog receives the same screen config and is shown on the child fragment manager.
        val dialog = DialogCommissionBottomSheetDialog.createFragment(skipPaymentScreen)
        dialog.showDialogFragment(childFragmentManager)
    }

    private fun onContinueClick(view: View) {
        // A null payment due date is sent as an empty string, and the result arrives through
        // getFinishData rather than as a return value.
        viewModel.skipPayment(
            loanContainer,
            loanAgreementServicesParams.paymentDueDate.orEmpty(),
            skipPaymentScreen,
        )
    }

    private fun handleFinishState(viewState: SkipPaymentViewState) {
        // The when is used as a statement, so any state other than ShowFinish is ignored here.
        when (viewState) {
            is ShowFinish -> {
                routing.operationResult(
                    viewState.statusSuccess,
                    viewState.title,
                    viewState.description,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView uses the binding and requireContext, so it runs only after the view has been
        // created.
        initView()
    }
}
