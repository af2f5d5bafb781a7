/*
 * Serves payment data through Rx types: the payment menu, invoices, categories, templates, QR
 * payments, region payments and contract payments. Several loads take a force or skipCache flag.
 * setPaymentMenu stores a MenuWrapper, and clearPaymentCache and clearCache drop stored data.
 * getGridMenu carries defaults for every parameter, and getPayments is a default method that
 * forwards its own arguments to getGridMenu by name.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceCount
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoicesCountDetailed
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper

interface PaymentsRepository {

    fun getPaymentMenu(): Single<PaymentCalendarModel>
    fun loadPayments(): Single<InvoicesCountDetailed>
    /**
     * loadCategories and loadTemplates each take a force flag, yielding an InvoiceCount and an Int
     * respectively.
     */
    fun loadCategories(force: Boolean): Single<InvoiceCount>
    fun loadTemplates(force: Boolean): Single<Int>
    fun getQrPayment(qr: String): Single<*>
    fun payByQr(qr: String): Completable
    /**
     * skipCache is required, with no default.
     */
    fun getRegionPayments(regionCode: String, skipCache: Boolean): Single<*>
    fun getPaymentTemplate(force: Boolean, templateId: String?): Single<List<LastPayment>>
    /**
     * markAsViewed is passed with every call, so a caller must choose whether to mark the invoice
     * as viewed.
     */
    fun getInvoice(invoiceId: String, markAsViewed: Boolean): Single<InvoiceDetailed>
    fun cancelPayment(id: String): Completable
    fun loadContractPayment(contractContainer: BaseContractContainer<*>): Single<*>
    /**
     * Paging values are strings: called with no arguments, skip is "0", top is "100", menuId is
     * the four-name comma list and locality is "home,wideArea". getPayments passes menuId =
     * categoryNodeId explicitly, so a null categoryNodeId reaches menuId as null rather than the
     * default list. locality keeps its default there because getPayments never sets it.
     */
    fun getGridMenu(
        ids: String? = null,
        menuId: String? = "payments,transfers,services,ips_transfer",
        query: String? = null,
        parentId: String? = null,
        skip: String? = "0",
        top: String? = "100",
        regionCode: String? = null,
        locality: String? = "home,wideArea",
        templated: Boolean? = null
    ): Single<MenuWrapper>

    /** The menu screens' call form of [getGridMenu]. */
    fun getPayments(categoryNodeId: String?, query: String?, category: String?, offset: String?, requestCount: String? = "100", location: String?, isTemplated: Boolean? = null) =
        getGridMenu(menuId = categoryNodeId, query = query, parentId = category, skip = offset, top = requestCount, regionCode = location, templated = isTemplated)

    fun setPaymentMenu(menu: MenuWrapper)

    fun clearPaymentCache()
    fun clearCache()
}
