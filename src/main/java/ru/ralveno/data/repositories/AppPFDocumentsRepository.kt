/*
 * Loads document lists from PFDocumentsApi and wraps each raw reply in a Dbo2FileListModel. Each
 * request runs on the io scheduler. observeOn then moves the wrapping, and delivery to the caller,
 * onto the computation scheduler.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.PFDocumentsApi
import ru.ralveno.data.models.product.Dbo2FileListModel

class AppPFDocumentsRepository(
    private val pfDocumentsApi: PFDocumentsApi
) : PFDocumentsRepository {

    override fun getDocuments(): Single<Dbo2FileListModel> {
        return pfDocumentsApi.getPrintedAgreements()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { Dbo2FileListModel(it) }
    }

    override fun getAgreementDocument(agreementNum: String): Single<Dbo2FileListModel> {
        return pfDocumentsApi.getApplicationDocument(agreementNum)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { Dbo2FileListModel(it) }
    }

    override fun getPrintedForms(contractId: String, groupName: String?): Single<Dbo2FileListModel> {
        // A null groupName is sent as an empty string.
        return pfDocumentsApi.getAgreementUrlForContract(contractId, groupName.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { Dbo2FileListModel(it) }
    }
}
