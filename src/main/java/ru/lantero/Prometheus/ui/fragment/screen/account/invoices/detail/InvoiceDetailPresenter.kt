/*
 * Drives the invoice detail screen. It shows the summary invoice it was given, then fetches the
 * detailed invoice from PaymentsRepository and keeps it in detailedInvoice for the copy and share
 * actions. Hiding goes through cancelPayment. Every result is pushed back to InvoiceDetailView.
 * The id sent to the repository is invoice.id when a summary invoice exists, otherwise invoiceId.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.invoices.detail

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.ui.fragment.screen.account.invoices.InvoiceNotificationHelper
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.data.models.postbankdbo.model.invoices.ViewStatus
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.subscribeLoadingSingle

class InvoiceDetailPresenter(
    private val invoice: Invoice?,
    private val invoiceId: Long?
) : RxPresenter<InvoiceDetailView>(), KoinComponent {

    private val repository: PaymentsRepository by inject()
    /**
     * Null until loadInvoiceDetails succeeds. copyInvoiceId checks it, while sharePaymentParams
     * assumes it is already set.
     */
    private var detailedInvoice: InvoiceDetailed? = null

    fun initView() {
        view()?.showInvoice(invoice)
        loadInvoiceDetails()
    }

    private fun loadInvoiceDetails() {
        // On success, an invoice whose view status was NEW is treated as now viewed: the payment
        // cache is cleared and the invoice notification count drops by one, before the details are
        // stored and shown. The other lambdas show and hide progress and report a load error.
        subscribeLoadingSingle(
            repository.getInvoice(invoice?.id?.toString() ?: invoiceId.toString(), true),
            { result ->
                if (invoice?.viewStatus == ViewStatus.NEW) {
                    repository.clearPaymentCache()
                    InvoiceNotificationHelper.getInstance()?.decrementCount()
                }
                detailedInvoice = result
                view()?.showInvoiceDetailed(detailedInvoice!!)
            },
            { view()?.showProgress() },
            { view()?.hideProgress() },
            { view()?.showLoadError() }
        )
    }

    fun copyInvoiceId() {
        if (detailedInvoice != null) {
            view()?.showInvoiceId(detailedInvoice!!.id.toString())
        }
    }

    fun hideInvoice() {
        // Results are moved to the main thread before the view is touched, and the subscription is
        // registered through addDisposable.
        val hideInvoice = repository
            .cancelPayment((invoice?.id ?: invoiceId).toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view()?.showInvoiceHidden((invoice?.id ?: invoiceId).toString())
                },
                {
                    view()?.showHideError()
                }
            )

        addDisposable(hideInvoice)
    }

    fun sharePaymentParams() {
        // Call only after details have loaded. Example: extSystem "ABC" and id 42 give
        // invoiceId=42&attributes=[{"key":"ABCinvoiceId","value":"42"}].
        val repId = detailedInvoice!!.id
        val extra = detailedInvoice!!.extSystem + "invoiceId"
        val extraId = detailedInvoice!!.id
        val operationType: String = String.format(
            "&attributes=[{\"key\":\"%s\",\"value\":\"%s\"}]",
            extra,
            extraId
        )

        // Формируем требуемую строку
        val result = "invoiceId=$repId$operationType"
        view()?.showPaymentParams(result)
    }
}
