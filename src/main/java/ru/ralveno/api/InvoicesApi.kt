/*
 * Reads, counts and deletes invoices under invoicingService/invoice; two count endpoints return
 * the plain InvoiceCount and the detailed v2 model.
 */
package ru.ralveno.api

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceCount
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDetailed
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoicesCountDetailed

interface InvoicesApi {
    /**
     * markAsViewed is always sent, as markAsViewed=true or markAsViewed=false, and Retrofit
     * rejects a null invoiceId; deleteInvoice follows the same path rule.
     */
    @GET("invoicingService/invoice/{id}")
    fun getInvoice(@Path("id") invoiceId: String?, @Query("markAsViewed") markAsViewed: Boolean): Single<InvoiceDetailed>

    @DELETE("invoicingService/invoice/{id}")
    fun deleteInvoice(@Path("id") invoiceId: String?): Completable

    @GET("invoicingService/invoice/count")
    fun getInvoiceCount(): Single<InvoiceCount>

    @GET("invoicingService/invoice/v2/count")
    fun getInvoicesCountDetailed(): Single<InvoicesCountDetailed>
}
