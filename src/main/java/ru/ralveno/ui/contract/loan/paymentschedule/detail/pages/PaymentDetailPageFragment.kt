/*
 * Shows one loan schedule payment on a page. The item is read from the fragment arguments in
 * onCreate. Once the view exists, bindPaymentDetails fills money texts, the status icon, the
 * progress bar and optional service rows from it. The item's state picks which summary block
 * appears and whether the due amount is drawn in red. The agreement services on the item add rows
 * for a changed date, a skipped or reduced payment, or a partial payment. Clicks on four views go
 * to a PaymentDetailPageListener, which is handed in through setListener after construction, and
 * the view binding lives only from onCreateView to onDestroyView.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail.pages

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPaymentDetailPageBinding
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleStatus
import ru.ralveno.utils.MoneyUtils.MoneyStringBuilder
import ru.ralveno.utils.text.DateUtils

class PaymentDetailPageFragment : Fragment() {

    /**
     * Kept in a plain field and not put into the arguments, so it lives only as long as this
     * instance; while it is null, clicks do nothing because of the safe calls below.
     */
    private var listener: PaymentDetailPageListener? = null
    /**
     * Null when the arguments lack PAYMENT_KEY; every read below then falls back to 0 or skips its
     * block, and the state switch takes the empty else branch.
     */
    private var payment: PaymentScheduleItem? = null
    private var _binding: FragmentPaymentDetailPageBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only touched from view
     * callbacks and the helpers they call.
     */
    private val binding: FragmentPaymentDetailPageBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the key written by createArguments; the two strings must stay equal.
        this.payment = arguments?.getParcelable("PAYMENT_KEY")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentDetailPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view tree so the fragment does not keep destroyed views while
        // it stays in the pager.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners first, then data; both need the binding that onCreateView has just set.
        bindClickListeners()

        bindPaymentDetails()
    }

    /**
     * Fixes which view triggers which callback: the title requests details, while the header,
     * details and amount rows pick change date, reduce and skip respectively.
     */
    private fun bindClickListeners() {

        binding.titleView.setOnClickListener {
            onDetailsClicked(it)
        }

        binding.headerLayout.setOnClickListener {
            onChangePayDateClicked(it)
        }

        binding.detailsLayout.setOnClickListener {
            onReducePayClicked(it)
        }

        binding.amountLayout.setOnClickListener {
            onSkipPayClicked(it)
        }
    }

    /**
     * Fills every data view from payment in one pass. Views are only switched on here, except the
     * three service rows in the DUE branch, so any visibility the inflated layout gives stays
     * unless set here. Some targets are written twice: feeView after the state switch and again
     * for REDUCE_PAY, and labelView for early repayment and again for EASY_PAY. In each case the
     * later step wins.
     */
    private fun bindPaymentDetails() {

        // Returns without binding anything when the fragment is not attached.
        val context = this.context ?: return

        // Built before the state switch so the overdue branch can recolor it and REDUCE_PAY can
        // reuse it with a new amount; it is only rendered at the feeView assignment after the
        // switch.
        val feeStringBuilder = MoneyStringBuilder()
                .setAmountFromMinor(payment?.amount?.getPaymentDueAmount() ?: 0L)
                .setCurrencyCode("RUB")
                .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setBoldCurrency(true)

        // Local copy so the non-null getter runs once.
        val binding = this.binding

        // ONCOMING, MISSED, OVERDUE, LATEPAYMENT and PAID show the status summary block. DUE shows
        // the balance summary with its service rows instead, and any other or null state shows
        // neither.
        when (payment?.state) {

            PaymentScheduleStatus.DUE -> {

                binding.summaryLayout.visibility = View.VISIBLE

                val balanceStringBuilder = MoneyStringBuilder()
                        .setAmountFromMinor(payment?.amount?.getRemainAmount() ?: 0L)
                        .setCurrencyCode("RUB")
                        .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                        .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setBoldCurrency(true)

                val balanceString = balanceStringBuilder.build()

                binding.balanceView.text = balanceString
                binding.dateLayout.visibility = View.VISIBLE
                // A null flag counts as shown; only an explicit false hides the skip, change date
                // and reduce rows.
                binding.amountLayout.isVisible = payment?.showSkipPay != false
                binding.headerLayout.isVisible = payment?.showChangePayDate != false
                binding.detailsLayout.isVisible = payment?.showReducePay != false
                binding.iconFrameTwo.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE

                // Progress is the paid part against the due amount, with the icon in the normal
                // blue tint.
                updateProgress(
                    context,
                    currentRate = true,
                    fullAmount = payment?.amount?.getPaymentDueAmount()?.toDouble() ?: 0.0,
                    partialAmount = payment?.amount?.getPayedAmount()?.toDouble() ?: 0.0
                )
            }

            PaymentScheduleStatus.ONCOMING -> {

                binding.detailsSummaryLayout.visibility = View.VISIBLE

                binding.statusImage.setImageResource(R.drawable.ic_status_coming)
                binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.pureBlack))
                binding.statusView.text = getString(R.string.text_payment_detail_details_title_coming)
            }

            PaymentScheduleStatus.MISSED -> {

                binding.detailsSummaryLayout.visibility = View.VISIBLE

                binding.statusImage.setImageResource(R.drawable.ic_status_miss)
                binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.pureBlack))
                binding.statusView.text = getString(R.string.text_payment_detail_details_title_miss)
            }

            PaymentScheduleStatus.OVERDUE, PaymentScheduleStatus.LATEPAYMENT -> {

                binding.detailsSummaryLayout.visibility = View.VISIBLE

                binding.statusImage.setImageResource(R.drawable.ic_status_delay)
                binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.burningRed))
                binding.statusView.text = getString(R.string.text_payment_detail_details_title_delay)

                // Same progress calculation as DUE, but the status icon is tinted red.
                updateProgress(
                    context,
                    currentRate = false,
                    fullAmount = payment?.amount?.getPaymentDueAmount()?.toDouble() ?: 0.0,
                    partialAmount = payment?.amount?.getPayedAmount()?.toDouble() ?: 0.0
                )

                // Recolors the shared fee builder red for the due amount rendered after the
                // switch; a later REDUCE_PAY amount keeps these colors.
                feeStringBuilder
                        .setPrimaryColor(ContextCompat.getColor(context, R.color.burningRed))
                feeStringBuilder
                        .setFractionColor(
                            ContextCompat.getColor(
                                context, R.color.burningRedLight
                            )
                        )
                feeStringBuilder
                        .setSymbolColor(
                            ContextCompat.getColor(
                                context, R.color.burningRedLight
                            )
                        )
            }

            PaymentScheduleStatus.PAID -> {

                binding.detailsSummaryLayout.visibility = View.VISIBLE

                binding.statusImage.setImageResource(R.drawable.ic_status_payed)
                binding.statusView.setTextColor(ContextCompat.getColor(context, R.color.bluePoints))
                binding.statusView.text = getString(R.string.text_payment_detail_details_title_payed)

                // A paid item always shows a full bar with the check mark, whatever its stored
                // amounts.
                showFullProgress(context)
            }

            else -> {}
        }

        // Rendered with the state colors; the REDUCE_PAY branch in the service loop below may
        // replace it.
        binding.feeView.text = feeStringBuilder.build()

        // The principal amount goes into commissionView.
        val commissionStringBuilder = MoneyStringBuilder()
                .setAmountFromMinor(payment?.amount?.getPrincipalAmount() ?: 0L)
                .setCurrencyCode("RUB")
                .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setBoldCurrency(true)

        with(binding) {
            this.commissionView.text = commissionStringBuilder.build()
        }

        // The interest amount goes into dateView.
        val dateWriteOffStringBuilder = MoneyStringBuilder()
                .setAmountFromMinor(payment?.amount?.getInterestAmount() ?: 0L)
                .setCurrencyCode("RUB")
                .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                .setBoldCurrency(true)

        with(binding) {
            this.dateView.text = dateWriteOffStringBuilder.build()
        }

        // feeLayout is made visible only for a non-zero commission.
        payment?.amount?.getAccruedCommissions()?.toLong()?.let {

            if (it != 0L) {

                binding.feeLayout.visibility = View.VISIBLE

                val stringBuilder = MoneyStringBuilder()
                        .setAmountFromMinor(it)
                        .setCurrencyCode("RUB")
                        .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                        .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setBoldCurrency(true)

                binding.amountView.text = stringBuilder.build()
            }
        }

        // A non-zero early repayment fills labelView and shows iconFrameOne; for a DUE item with
        // EASY_PAY, the loop below overwrites both with the maximum partial payment.
        payment?.amount?.getEarlyRepaymentAmount()?.toLong()?.let {

            if (it != 0L) {

                binding.iconFrameOne.visibility = View.VISIBLE

                val stringBuilder = MoneyStringBuilder()
                        .setAmountFromMinor(it)
                        .setCurrencyCode("RUB")
                        .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                        .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                        .setBoldCurrency(true)

                binding.labelView.text = stringBuilder.build()
            }
        }

        // Each agreement service on the item may switch on one row; a null list gives no rows, and
        // duplicate entries just rewrite the same views.
        for (item in payment?.getAgreementService() ?: emptyList()) {

            when (item.serviceType) {

                ServiceType.CHANGE_PAY_DATE -> {

                    // Shown only when the item carries a new date, formatted as day and month
                    // name.
                    payment?.newPaymentDate?.let {

                        binding.buttonLayoutOne.visibility = View.VISIBLE

                        val newPaymentDate = DateUtils.Parse.parseAny(it)

                        binding.payerView.text =
                                DateUtils.Format.formatWithPattern("dd MMMM", newPaymentDate)
                    }
                }

                ServiceType.SKIP_PAY -> {

                    // Uses the same new date as CHANGE_PAY_DATE, but writes it in full numeric
                    // form into receiverView.
                    payment?.newPaymentDate?.let {

                        binding.buttonLayoutFour.visibility = View.VISIBLE

                        val newPaymentDate = DateUtils.Parse.parseAny(it)

                        binding.receiverView.text =
                                DateUtils.Format.formatWithPattern("dd.MM.yyyy", newPaymentDate)
                    }
                }

                ServiceType.REDUCE_PAY -> {

                    // Reuses feeStringBuilder so the new amount keeps the state colors, red for
                    // overdue items, and replaces the fee text set earlier.
                    payment?.getNewPaymentAmount()?.toLong()?.let {

                        binding.buttonLayoutThree.visibility = View.VISIBLE
                        binding.timeView.text = getString(R.string.text_payment_detail_summary_obligatory)

                        binding.feeView.text =
                                feeStringBuilder.setAmountFromMinor(it).build()
                    }
                }

                ServiceType.EASY_PAY -> {

                    // The partial payment cap is shown only for items that are currently due.
                    if (payment?.state == PaymentScheduleStatus.DUE) {

                        item.getMaxPartialPayment()?.let {

                            binding.iconFrameOne.visibility = View.VISIBLE

                            val stringBuilder = MoneyStringBuilder()
                                    .setAmountFromMinor(it)
                                    .setCurrencyCode("RUB")
                                    .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                                    .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                                    .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                                    .setBoldCurrency(true)

                            binding.labelView.text = stringBuilder.build()
                        }
                    }

                    // The new payment amount is shown for EASY_PAY whatever the state.
                    payment?.getNewPaymentAmount()?.toLong()?.let {

                        binding.buttonLayoutTwo.visibility = View.VISIBLE

                        val stringBuilder = MoneyStringBuilder()
                                .setAmountFromMinor(it)
                                .setCurrencyCode("RUB")
                                .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                                .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                                .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                                .setBoldCurrency(true)

                        binding.totalView.text = stringBuilder.build()
                    }
                }
                else -> {}
            }
        }

        // A missing sum is still shown, as zero
        val fftSum = payment?.amount?.getFftSum()

        if (fftSum != 0L) {

            binding.actionFrame.visibility = View.VISIBLE

            val stringBuilder = MoneyStringBuilder()
                    .setAmountFromMinor(fftSum ?: 0L)
                    .setCurrencyCode("RUB")
                    .setPrimaryColor(ContextCompat.getColor(context, R.color.pureBlack))
                    .setFractionColor(ContextCompat.getColor(context, R.color.silverGrey))
                    .setSymbolColor(ContextCompat.getColor(context, R.color.silverGrey))
                    .setBoldCurrency(true)

            binding.valueView.text = stringBuilder.build()
        }
    }

    /**
     * Fills the progress bar with the paid share of the due amount, truncated to a whole percent,
     * and shows a mark icon beside it. A null or zero full amount, or a null partial amount, gives
     * 0. For example, 2500 paid of 5000 gives 50, and 4999 of 5000 gives 99.98, truncated to 99,
     * which still shows the cancel mark. Only exactly 100 gets the check mark.
     */
    private fun updateProgress(
        context: Context,
        currentRate: Boolean,
        fullAmount: Double?,
        partialAmount: Double?
    ) {

        val binding = this.binding

        // currentRate affects only the icon tint; the bar itself is always tinted bluePoints
        // below.
        val currentColorId = if (currentRate) R.color.bluePoints else R.color.burningRed

        val progressPercent: Int

        if (fullAmount != null && fullAmount != 0.0) {

            if (partialAmount != null) {
                progressPercent = ((partialAmount / fullAmount) * 100).toInt()
            } else {
                progressPercent = 0
            }
        } else {
            progressPercent = 0
        }

        val statusIconId = when (progressPercent) {
            100 -> R.drawable.ic_progress_check_mark
            else -> R.drawable.ic_progress_cancel_mark
        }

        binding.progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                        context, R.color.bluePoints
                )
        )

        binding.progressBar.visibility = View.VISIBLE
        // A result of 0 is drawn as 1, so the bar is never set fully empty.
        binding.progressBar.progress =

            if (progressPercent == 0) 1
            else progressPercent

        binding.closeImage.isVisible = true
        binding.closeImage.setImageResource(statusIconId)
        binding.closeImage.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, currentColorId)
        )
    }

    /**
     * Passes equal amounts so the ratio is exactly 100, giving a full bar and a blue check mark.
     */
    private fun showFullProgress(context: Context) {

        updateProgress(context, currentRate = true, fullAmount = 1.0, partialAmount = 1.0)
    }

    /**
     * The click handlers ignore their view argument; each forwards one fixed callback and does
     * nothing when no listener is set.
     */
    private fun onDetailsClicked(view: View) {

        listener?.onDetailsRequested()
    }

    private fun onChangePayDateClicked(view: View) {

        listener?.onServiceSelected(ServiceType.CHANGE_PAY_DATE)
    }

    private fun onReducePayClicked(view: View) {

        listener?.onServiceSelected(ServiceType.REDUCE_PAY)
    }

    private fun onSkipPayClicked(view: View) {

        listener?.onServiceSelected(ServiceType.SKIP_PAY)
    }

    fun setListener(listener: PaymentDetailPageListener?) {

        this.listener = listener
    }

    companion object {

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {

            return PaymentDetailPageFragment().apply {
                this.arguments = arguments ?: Bundle()
            }
        }

        /**
         * Stores the item under the key that onCreate reads.
         */
        fun createArguments(payment: PaymentScheduleItem): Bundle {
            return Bundle().apply {
                putParcelable("PAYMENT_KEY", payment)
            }
        }
    }
}
