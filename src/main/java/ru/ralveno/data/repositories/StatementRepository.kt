/*
 * Contract for statements and certificates. It lists available documents, fetches agreements for a
 * document type, and requests statements and certificates, each yielding one typed response
 * through a Single.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.statements.AvailableAgreementModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.StatementRequestModel
import ru.ralveno.data.models.statements.StatementResponseModel

interface StatementRepository {
    fun getStatements(): Single<AvailableDocumentsResponse>
    fun getStatementDocument(documentType: String): Single<AvailableAgreementModel>
    /**
     * Both request calls pair a request model with its own response model.
     */
    fun requestStatement(statementRequestModel: StatementRequestModel): Single<StatementResponseModel>
    fun requestCertificate(model: CertificateRequestModel): Single<CertificateResponseModel>
}
