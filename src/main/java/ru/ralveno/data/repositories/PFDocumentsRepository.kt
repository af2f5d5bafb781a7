package ru.ralveno.data.repositories

import io.reactivex.Single

interface PFDocumentsRepository {
    fun getDocuments(): Single<*>
    fun getAgreementDocument(agreementNum: String): Single<*>
    /**
     * groupName defaults to null, so callers may pass only contractId.
     */
    fun getPrintedForms(contractId: String, groupName: String? = null): Single<*>
}
