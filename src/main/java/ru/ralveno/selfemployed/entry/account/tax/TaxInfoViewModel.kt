/*
 * Holds the tax screen's data. The tax summary is requested once, when the view model is created.
 * Payment documents are requested on demand and mapped to view items. Both requests go through
 * subscribeLoadingSingleSource from the base view model and post their results to LiveData. Only
 * the document request passes an error handler, which reports failures under EnumViewModel.NALOGI.
 */
package ru.ralveno.selfemployed.entry.account.tax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.model.response.PaymentDocumentsResponse
import ru.ralveno.model.response.TaxInfo
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.selfemployed.entry.account.tax.detailed.TaxInfoViewHolder

class TaxInfoViewModel(private val taxInfoInteractor: TaxInfoInteractor) : BaseSelfEmployedViewModel() {
    /**
     * Plain LiveData keeps the last summary, so an observer added after the load still receives
     * it.
     */
    private val _info = MutableLiveData<TaxInfo>()
    val info: LiveData<TaxInfo> = _info

    private val _documents = SingleLiveEvent<List<TaxInfoViewHolder.TaxViewItem>>()
    val documents: LiveData<List<TaxInfoViewHolder.TaxViewItem>> = _documents

    private fun mapDocuments(docs: List<PaymentDocumentsResponse.Document>): List<TaxInfoViewHolder.TaxViewItem> =
        docs.map { TaxInfoViewHolder.TaxViewItem.create(it) }

    private fun loadTaxInfo() {
        subscribeLoadingSingleSource(
            taxInfoInteractor.loadTaxInfo(),
            _info::postValue
        )
    }

    /**
     * Runs at construction, so the summary request starts before any fragment observes info.
     */
    init {
        loadTaxInfo()
    }

    /**
     * Each call starts a new request. Its result is delivered once through documents, so an
     * observer added later gets no earlier result.
     */
    fun loadDocuments() {
        subscribeLoadingSingleSource(
            taxInfoInteractor
                .paymentDocuments()
                .map(::mapDocuments),
            _documents::postValue
        ) {
            handleError(it!!)
        }
    }

    private fun handleError(e: Throwable) {
        postError(e, EnumViewModel.NALOGI)
    }
}
