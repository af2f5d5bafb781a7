/*
 * Callbacks the invoice detail presenter uses to render the summary and detailed invoice, show the
 * id or share string, and report hide or load errors.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.invoices.detail

import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.ui.base.mvp.IView

interface InvoiceDetailView : IView {

    fun showHideError()

    fun showInvoiceId(id: String)

    fun showInvoiceDetailed(detailed: InvoiceDetailed)

    fun showInvoice(invoice: Invoice?)

    fun showPaymentParams(params: String)

    fun showInvoiceHidden(id: String)

    fun showLoadError()

}
