/*
 * Shows a loan's payment schedule for the AccountKey held in the fragment's arguments, using a
 * view model that Koin creates with that key. The fragment observes three streams from the view
 * model. View state redraws the header counts, the total amount, the list and the share icon.
 * One-off events show errors, the refresh spinner and messages, or share a file. Routing events
 * open a detail screen in a new activity. Taps on the share icon, on list items and
 * swipe-to-refresh go back into the view model, and the adapter must exist before setupViews
 * attaches it to the list.
 */
package ru.ralveno.ui.contract.loan.paymentschedule

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPaymentScheduleBinding
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.loan.dbo.loan.PaymentSchedule
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleStatus
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.contract.loan.paymentschedule.detail.PaymentDetailFragment
import ru.ralveno.ui.contract.loan.paymentschedule.list.PaymentScheduleAdapter
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.ralveno.utils.view.ViewUtils

class PaymentScheduleFragment :
    BaseMvvmFragment<FragmentPaymentScheduleBinding>(FragmentPaymentScheduleBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built lazily on first access with the parameters from createParametersHolder, so the
     * fragment arguments must already be set by then.
     */
    override val viewModel: PaymentScheduleViewModel by viewModel {
        createParametersHolder()
    }

    private val fileUtil: IRequestFileUtil by inject()

    /**
     * Assigned in onViewCreated before setupViews reads it, and read by bindSchedule; any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PaymentScheduleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(binding.root, requireActivity(), R.color.white)

        // Every item click goes through onPaymentClick, which applies the debounce check before
        // telling the view model.
        adapter = PaymentScheduleAdapter {
            onPaymentClick(it)
        }

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again each time a view is created.
        observeViewState()
        observeEvents()
        observeRoutingEvents()
        binding.setupViews()
        // Resets the share flag in the view model on each view creation; the icon's visibility
        // itself changes only when a view state reaches renderState.
        viewModel.updateShowShare(false)
    }

    private fun FragmentPaymentScheduleBinding.setupViews() {
        scheduleList.adapter = adapter

        // The fragment is its own refresh listener, and onRefresh forwards the swipe to
        // viewModel.refresh.
        swipeRefresh.setOnRefreshListener(this@PaymentScheduleFragment)

        arrowImage.setOnClickListener {
            onShareClick(it)
        }

        iconImage.setOnClickListener {
            // Closes the whole hosting activity, not just this fragment.
            activity?.finish()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun FragmentPaymentScheduleBinding.onShareClick(view: View) {
        // Нажатие на кнопку "поделиться"
        viewModel.downloadSchedulePdf()
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    private fun handleEvent(events: PaymentScheduleEvents) {
        when (events) {
            is PaymentScheduleEvents.ShowError ->
                showError(events.stringResId)
            is PaymentScheduleEvents.ShareUri ->
                shareFile(events.uri)
            is PaymentScheduleEvents.ShowRefresh ->
                showRefresh(events.isRefreshing)
            is PaymentScheduleEvents.ShowInaccessibilityMessage ->
                showInaccessibilityMessage(events.message)
        }
    }

    private fun observeRoutingEvents() {
        viewModel.routingEvents.observe(viewLifecycleOwner) {
            handleRoutingEvent(it)
        }
    }

    /**
     * Every routing event opens the detail screen, passing along both the full item list and the
     * tapped item.
     */
    private fun handleRoutingEvent(event: PaymentScheduleRoutingEvent) {
        openPaymentDetail(event.paymentList, event.clickedPayment)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    /**
     * The whole schedule is rebound and the "available" metric is reported again on every state
     * emission.
     */
    private fun renderState(state: PaymentScheduleViewState) {
        bindSchedule(state.paymentSchedule)
        setShareVisible(state.showShare)
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.PAYMENT_SCHEDULE_AVAILABLE)
    }

    // Нажатие на платеж
    private fun onPaymentClick(payment: PaymentScheduleItem) {
        // When ViewUtils.debounce() returns true the tap is ignored and the view model is not
        // notified.
        if (ViewUtils.debounce()) {
            return
        }
        viewModel.onPaymentClicked(payment)
    }

    /**
     * ActivityNotFoundException is caught before the general Exception because it is a subclass of
     * it; it gets its own message, and any other failure gets the generic one.
     */
    private fun shareFile(uri: Uri) {
        try {
            fileUtil.shareFile(uri)
        } catch (ex: ActivityNotFoundException) {
            dialogManager.showMessage(R.string.despotise_request_no_app)
        } catch (ex: Exception) {
            dialogManager.showMessage(R.string.other_error)
        }
    }

    private fun openPaymentDetail(
        paymentList: ArrayList<PaymentScheduleItem>,
        clickedPayment: PaymentScheduleItem
    ) {
        // Returns without doing anything when the fragment is not attached.
        val activity = activity ?: return
        // The AccountKey is read from this fragment's arguments under "ACCOUNT_KEY"; a missing key
        // gives null, while a stored Parcelable of another type makes the cast throw
        // ClassCastException.
        val intent = LeafHolderActivity.IntentBuilder(activity)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                PaymentDetailFragment::class.java,
                PaymentDetailFragment.createArguments(
                    paymentList,
                    clickedPayment,
                    arguments?.getParcelable<Parcelable>("ACCOUNT_KEY") as AccountKey?
                )
            )

        ActivityUtils.startActivitySafely(getActivity(), intent)
    }

    private fun showError(@StringRes stringRes: Int) {
        dialogManager.showTextMessage(getString(stringRes))
        // Besides the dialog, every error also reports the "not available" metric.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.PAYMENT_SCHEDULE_NOT_AVAILABLE)
    }

    private fun showRefresh(isShow: Boolean) {
        binding.swipeRefresh.isRefreshing = isShow
    }

    private fun showInaccessibilityMessage(message: String) {
        // Replaces dateView's text and shows it; nothing in this fragment hides it again.
        binding.dateView.text = message
        binding.dateView.show()
    }

    private fun setShareVisible(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        binding.arrowImage.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun bindSchedule(paymentSchedule: PaymentSchedule) {
        // When detached, returns before touching any view, leaving the header and list as they
        // were.
        val context = context ?: return
        val totalPayments = paymentSchedule.payments.size
        var completedPayments = 0
        var totalAmount = 0L

        var payment: PaymentScheduleItem
        for (scheduleItem in paymentSchedule.payments) {
            payment = scheduleItem
            // Only PAID and LATEPAYMENT items count as completed; every other status is left out.
            if (payment.state in listOf(PaymentScheduleStatus.PAID, PaymentScheduleStatus.LATEPAYMENT)) {
                completedPayments++
            }
            // Sums due amounts in minor units, and an item with no amount adds 0. For example,
            // dues of 150000 and 250050 plus one null amount give totalAmount 400050 and
            // totalPayments 3.
            totalAmount += payment.amount?.getPaymentDueAmount() ?: 0L
        }

        // totalPayments counts every item, including items without an amount.
        binding.statusView.text = getString(R.string.payments_schedule_header_payment, totalPayments)
        binding.feeView.text = resources.getString(R.string.payments_schedule_header_paid, completedPayments)
        // The currency is fixed to RUB whatever the schedule contains.
        binding.amountView.text = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(totalAmount)
            .setSymbolColor(ContextCompat.getColor(context, R.color.gray))
            .setFractionColor(ContextCompat.getColor(context, R.color.gray))
            .setBoldCurrency(true)
            .setCurrencyCode("RUB")
            .build()

        // The adapter receives the same payments list that the header was computed from.
        adapter.setItems(paymentSchedule.payments)
    }

    private fun createParametersHolder(): ParametersHolder {
        // The only parameter is the AccountKey, or null when the arguments lack one.
        return parametersOf(
            arguments?.getParcelable<Parcelable>("ACCOUNT_KEY") as AccountKey?
        )
    }

    /**
     * The spinner that the swipe starts is switched off only by a later ShowRefresh(false) event.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported on every destroy of the fragment, not only on back navigation.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.PAYMENT_SCHEDULE_RETURN_BUTTON)
    }

    companion object {

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            // Same as newInstance.
            return newInstance(arguments)
        }

        fun createArguments(
            accountKey: AccountKey
        ): Bundle {
            val arguments = Bundle()
            // This key must match the one read in createParametersHolder and openPaymentDetail.
            arguments.putParcelable(
                "ACCOUNT_KEY",
                accountKey
            )
            return arguments
        }

        fun newInstance(
            arguments: Bundle?
        ): Fragment {
            val fragment = PaymentScheduleFragment()
            // Null arguments become an empty Bundle, so the later lookups find no AccountKey and
            // pass null.
            fragment.arguments = arguments ?: Bundle()
            return fragment
        }

    }

}
