/*
 * Adapts two repository calls for the tax screens by casting their results, to TaxInfo and to
 * PaymentDocumentsResponse, keeping only its document list. A result of another type fails the
 * cast and errors the Single.
 */
package ru.ralveno.selfemployed.entry.account.tax

import io.reactivex.Single
import ru.ralveno.model.response.PaymentDocumentsResponse
import ru.ralveno.model.response.TaxInfo
import ru.ralveno.repository.SelfEmployedRepository

class TaxInfoInteractor(private val selfEmployedRepository: SelfEmployedRepository) {
    fun loadTaxInfo(): Single<TaxInfo> =
        selfEmployedRepository.getPersonalDetails().map { it as TaxInfo }

    fun paymentDocuments(): Single<List<PaymentDocumentsResponse.Document>> =
        selfEmployedRepository.getRegistrationStatus().map { (it as PaymentDocumentsResponse).documentList }
}
