/*
 * Shows two sections in one RecyclerView with a delegate-based adapter: invoices first, then
 * subscriptions. The fragment keeps each section's rows in its own list. Every rebuild joins
 * invoicesItems and then subscriptionItems, so refreshing one section reuses the other's last rows
 * unchanged. Both sections start as a header plus a shimmer row. View states from the view model
 * then replace a section with content, an empty placeholder or an error row with a retry action.
 * Row clicks open confirmation dialogs or routed screens, and data is reloaded on every resume and
 * on pull-to-refresh.
 */
package ru.ralveno.ui.invoices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PaymentsFragmentInvoicesBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialog.AutoPayDialog
import ru.ralveno.ui.dialogs.DeleteConfirmBottomDialog
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.delegates.EmptyInvoicesDelegate
import ru.ralveno.ui.invoices.delegates.EmptyInvoicesDelegate.EmptyInvoicesType
import ru.ralveno.ui.invoices.delegates.EmptySubscriptionsDelegate
import ru.ralveno.ui.invoices.delegates.EmptySubscriptionsDelegate.EmptySubscriptionsType
import ru.ralveno.ui.invoices.delegates.InvoiceDateDelegate
import ru.ralveno.ui.invoices.delegates.InvoiceDelegate
import ru.ralveno.ui.invoices.delegates.InvoiceShimmerDelegate
import ru.ralveno.ui.invoices.delegates.InvoiceShimmerDelegate.InvoiceShimmerType
import ru.ralveno.ui.invoices.delegates.InvoicesDelegate
import ru.ralveno.ui.invoices.delegates.InvoicesErrorDelegate
import ru.ralveno.ui.invoices.delegates.InvoicesErrorDelegate.InvoicesErrorType
import ru.ralveno.ui.invoices.delegates.InvoicesHeaderDelegate
import ru.ralveno.ui.invoices.delegates.InvoicesHeaderDelegate.InvoicesHeaderType
import ru.ralveno.ui.invoices.delegates.SubscriptionDelegate
import ru.ralveno.ui.invoices.delegates.SubscriptionDelegate.SubscriptionType
import ru.ralveno.ui.invoices.delegates.SubscriptionShimmerDelegate
import ru.ralveno.ui.invoices.delegates.SubscriptionShimmerDelegate.SubscriptionShimmerType
import ru.ralveno.ui.invoices.delegates.SubscriptionsHeaderDelegate
import ru.ralveno.ui.invoices.delegates.SubscriptionsHeaderDelegate.SubscriptionsHeaderType
import ru.ralveno.ui.invoices.delegates.WhatIsAutoPayDelegate
import ru.ralveno.ui.invoices.delegates.WhatIsAutoPayDelegate.WhatIsAutoPayType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.setScaleTouchListener

class InvoicesFragment : BaseMvvmFragment<PaymentsFragmentInvoicesBinding>(
    PaymentsFragmentInvoicesBinding::inflate
), InvoicesAdapter.InvoicesAdapterClickListener {

    companion object {
        fun newArguments() = Bundle()

        /**
         * A null extras gives an empty Bundle, so the fragment's arguments are never null.
         */
        fun newInstance(extras: Bundle?): Fragment = InvoicesFragment()
            .apply { arguments = extras ?: Bundle() }

        /**
         * JvmStatic lets Java callers reach this as a static method on InvoicesFragment.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment = newInstance(extras)
    }

    override val viewModel: InvoicesViewModel by viewModel()
    private val routing: Routing by inject()

    /**
     * These are the delegates the adapter is built with; the row types this fragment puts in the
     * list are rendered through them.
     */
    private fun createDelegates() = listOf<InvoicesDelegate<*, *>>(
        InvoicesHeaderDelegate(),
        InvoiceDateDelegate(),
        InvoiceDelegate(),
        InvoiceShimmerDelegate(),
        InvoicesErrorDelegate(),
        EmptyInvoicesDelegate(),
        SubscriptionsHeaderDelegate(),
        SubscriptionDelegate(),
        WhatIsAutoPayDelegate(),
        SubscriptionShimmerDelegate(),
        EmptySubscriptionsDelegate()
    )

    /**
     * Created with the fragment rather than the view, with the fragment as click listener for
     * invoice and subscription rows.
     */
    private val adapter: InvoicesAdapter = InvoicesAdapter(createDelegates(), this)
    /**
     * Cached rows of the invoices section; each state handler clears and refills it, then prepends
     * it to subscriptionItems.
     */
    private val invoicesItems = arrayListOf<InvoicesAdapterType>()
    /**
     * Cached rows of the subscriptions section, always placed after invoicesItems in the adapter
     * list.
     */
    private val subscriptionItems = arrayListOf<InvoicesAdapterType>()
    private val whatIsAutoPayItem = WhatIsAutoPayType(::whatIsAutoPayClicked)
    private val invoiceShimmer = InvoiceShimmerType
    private val subscriptionShimmer = SubscriptionShimmerType
    /**
     * The same error row type serves both sections; only the retry lambda differs, and this one
     * reloads invoices.
     */
    private val invoicesError = InvoicesErrorType { onRefreshInvoicesClicked() }
    private val emptyInvoices = EmptyInvoicesType { openQr() }
    private val emptySubscriptions = EmptySubscriptionsType(routing::selectSubscriptionProvider)
    private val subscriptionsError = InvoicesErrorType { onRefreshSubscriptionsClicked() }
    private val invoicesHeader = InvoicesHeaderType
    /**
     * A single header instance whose counts are written in place when subscriptions arrive.
     */
    private val subscriptionsHeader = SubscriptionsHeaderType()

    private fun setupViews() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        binding.list.adapter = adapter


        setupScrollListener()
        // A zero change duration makes rows that are rebound in place, such as shimmer replaced by
        // content, update without a crossfade.
        binding.list.itemAnimator?.changeDuration = 0

        // Initial placeholder: [invoices header, invoice shimmer, subscriptions header,
        // subscription shimmer] until the first view state arrives.
        val placeholderList = mutableListOf<InvoicesAdapterType>()

        invoicesItems.add(invoicesHeader)
        invoicesItems.add(invoiceShimmer)
        subscriptionItems.add(subscriptionsHeader)
        subscriptionItems.add(subscriptionShimmer)

        placeholderList.addAll(invoicesItems)
        placeholderList.addAll(subscriptionItems)

        // The placeholder must be in the adapter before observing starts, because each state
        // handler rebuilds from the cached section lists.
        adapter.updateData(placeholderList)
        setupRefresh()
        observeViewState()

        binding.button.setDebouncedClickListener {
            activity?.finish()
        }
        binding.card.run {
            setScaleTouchListener()
            setDebouncedClickListener {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.CREATE_SUBSCRIPTION)
                routing.selectSubscriptionProvider(true)
            }
        }
    }

    private fun observeViewState() {
        // Any state stops the pull-to-refresh spinner, including errors and the QR action.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = false
            // Spinner runs from offset 0 to 64 dp; this is reapplied on every state.
            binding.refreshLayout.setProgressViewOffset(false, 0, dpToPx(64))
            when (state) {
                is InvoicesSuccess -> {
                    val list = mutableListOf<InvoicesAdapterType>()
                    invoicesItems.clear()
                    // With invoices, the section is the header followed by them; with none, only
                    // the empty placeholder is shown, without a header.
                    if (state.invoices.isNotEmpty()) {
                        invoicesItems.add(invoicesHeader)
                        invoicesItems.addAll(state.invoices)
                    } else {
                        invoicesItems.add(emptyInvoices)
                    }
                    list.addAll(invoicesItems)
                    list.addAll(subscriptionItems)
                    adapter.updateData(list)
                }
                is InvoicesError -> showInvoicesError()
                is SubscriptionsSuccess -> {
                    val list = mutableListOf<InvoicesAdapterType>()
                    // Example: 3 subscriptions with autoPay on one gives header counts 3 and 1,
                    // and the section [header, what-is-autopay, s1, s2, s3].
                    if (state.subscriptions.isNotEmpty()) {
                        subscriptionsHeader.subscriptionsCount = state.subscriptions.size
                        // every item of a successful subscriptions result is a subscription
                        val autoPayments = state.subscriptions.count { (it as SubscriptionType).subscription.autoPay }
                        subscriptionsHeader.autoPaymentsCount = autoPayments
                        subscriptionItems.clear()
                        list.addAll(invoicesItems)
                        subscriptionItems.add(subscriptionsHeader)
                        subscriptionItems.add(whatIsAutoPayItem)
                        subscriptionItems.addAll(state.subscriptions)
                        list.addAll(subscriptionItems)
                    } else {
                        subscriptionItems.clear()
                        list.addAll(invoicesItems)
                        subscriptionItems.add(emptySubscriptions)
                        list.addAll(subscriptionItems)
                    }
                    adapter.updateData(list)
                    // The header is the same object mutated in place, so the full notify makes
                    // every row rebind, the header with its new counts included.
                    adapter.notifyDataSetChanged()

                }
                is SubscriptionsError -> showSubscriptionsError()
                is OpenQrAction -> routing.openQr(state.qrServiceId)
            }
        }
    }

    /**
     * Shows header plus shimmer for invoices while keeping the subscription rows, then asks the
     * view model for invoices only.
     */
    private fun onRefreshInvoicesClicked() {
        val list = mutableListOf<InvoicesAdapterType>()
        invoicesItems.clear()
        invoicesItems.add(invoicesHeader)
        invoicesItems.add(invoiceShimmer)
        list.addAll(invoicesItems)
        list.addAll(subscriptionItems)
        adapter.updateData(list)
        viewModel.loadInvoices()
    }

    /**
     * Puts the subscriptions section back to header plus shimmer and then calls loadData, not a
     * subscriptions-only load.
     */
    private fun onRefreshSubscriptionsClicked() {
        val list = mutableListOf<InvoicesAdapterType>()
        subscriptionItems.clear()
        list.addAll(invoicesItems)
        subscriptionItems.add(subscriptionsHeader)
        subscriptionItems.add(subscriptionShimmer)
        list.addAll(subscriptionItems)
        adapter.updateData(list)
        viewModel.loadData()
    }

    private fun openQr() {
        viewModel.openQrPayment()
    }

    private fun cancelSubscription(subscriptionId: String) {
        // The view model gets the message text and the routing object along with the id.
        viewModel.confirmCancelSubscription(subscriptionId, getString(R.string.subscription_cancel_message), routing)
    }

    private fun setupScrollListener() {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll closes rows the adapter has opened, so that at most the rows the user
                // is touching stay open.
                adapter.closeAllItems()
            }
        })
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
    }

    /**
     * Keeps the invoices header and replaces the rest of the section with the retry row; the
     * subscription rows stay as they were.
     */
    private fun showInvoicesError() {
        val list = mutableListOf<InvoicesAdapterType>()
        invoicesItems.clear()
        invoicesItems.add(invoicesHeader)
        invoicesItems.add(invoicesError)
        list.addAll(invoicesItems)
        list.addAll(subscriptionItems)
        adapter.updateData(list)
    }

    /**
     * Same as showSubscriptionsError's invoice counterpart: header plus retry row, invoices left
     * untouched.
     */
    private fun showSubscriptionsError() {
        val list = mutableListOf<InvoicesAdapterType>()
        subscriptionItems.clear()
        list.addAll(invoicesItems)
        subscriptionItems.add(subscriptionsHeader)
        subscriptionItems.add(subscriptionsError)
        list.addAll(subscriptionItems)
        adapter.updateData(list)
    }

    private fun showAutoPayDialog() {
        // The dialog is only shown while the fragment is attached; it goes on the child fragment
        // manager so it belongs to this fragment.
        if (context != null) {
            AutoPayDialog
                .newInstance()
                .show(childFragmentManager, AutoPayDialog::class.java.simpleName)
        }
    }

    private fun whatIsAutoPayClicked() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.WHAT_IS_AUTOPAYMENTS)
        showAutoPayDialog()
    }

    /**
     * This callback opens the subscription details screen for the id.
     */
    override fun onSubscriptionCancelClick(subscriptionId: String) {
        routing.subscriptionDetails(subscriptionId)
    }

    /**
     * Closes open rows, then asks for confirmation; the invoice is deleted only if the dialog's
     * action runs.
     */
    override fun onInvoiceClick(invoice: Invoice) {
        if (context != null) {
            adapter.closeAllItems()
            (DeleteConfirmBottomDialog
                .create(
                    getString(R.string.delete_invoice_title),
                    getString(R.string.delete_invoice_message),
                    {
                        viewModel.deleteInvoice(invoice)
                    })
                    ).show(
                    childFragmentManager,
                    DeleteConfirmBottomDialog::class.java.simpleName
                )
        }
    }

    /**
     * This callback opens the invoice details screen from this fragment so a result can come back
     * to it.
     */
    override fun onInvoiceDeleteClick(invoice: Invoice) {
        // 120 is the request code for the opened invoice screen
        routing.invoiceDetails(this, 120, invoice)
    }

    /**
     * Closes open rows, then shows a confirmation whose action passes the id to
     * cancelSubscription.
     */
    override fun onSubscriptionDetailsClick(subscriptionId: String) {
        if (context != null) {
            adapter.closeAllItems()
            (DeleteConfirmBottomDialog
                .create(
                    getString(R.string.cancel_subscription_title),
                    getString(R.string.cancel_subscription_message),
                    {
                        cancelSubscription(subscriptionId)
                    })
                    ).show(
                    childFragmentManager,
                    DeleteConfirmBottomDialog::class.java.simpleName
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a details screen shows fresh data, and closes
        // any rows left open.
        viewModel.loadData()
        adapter.closeAllItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
