package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.StatementRequestModel

/**
 * Statements and certificates use separate request models and separate calls.
 */
interface StatementRepository {
    fun getStatements(): Single<*>
    fun getStatementDocument(documentType: String): Single<*>
    fun requestStatement(statementRequestModel: StatementRequestModel): Single<*>
    fun requestCertificate(model: CertificateRequestModel): Single<*>
}
