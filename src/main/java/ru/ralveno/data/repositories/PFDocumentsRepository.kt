/*
 * Contract that fetches document lists as Dbo2FileListModel: all documents, one agreement's
 * document, or a contract's printed forms, with an optional group name that defaults to null.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import ru.ralveno.data.models.product.Dbo2FileListModel

interface PFDocumentsRepository {
    fun getDocuments(): Single<Dbo2FileListModel>
    fun getAgreementDocument(agreementNum: String): Single<Dbo2FileListModel>
    fun getPrintedForms(contractId: String, groupName: String? = null): Single<Dbo2FileListModel>
}
