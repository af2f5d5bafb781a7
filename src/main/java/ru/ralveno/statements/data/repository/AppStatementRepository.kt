/*
 * Forwards each StatementRepository call to StatementApiService; the submit calls return the
 * service stream untouched, leaving threading to callers.
 */
package ru.ralveno.statements.data.repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.StatementRequestModel
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.api.StatementApiService

internal class AppStatementRepository(private val statementApiService: StatementApiService) :
    StatementRepository {

    override fun requestCertificate(model: CertificateRequestModel) =
        statementApiService.sendCertificate(model)

    /**
     * Runs on the IO pool and delivers on the Android main thread, so subscribers can update
     * views.
     */
    override fun getStatementDocument(documentType: String) =
        statementApiService.getAvailableAgreements(documentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun requestStatement(statementRequestModel: StatementRequestModel) =
        statementApiService.sendBalanceStatement(statementRequestModel)

    /**
     * Only subscribeOn is set, so results arrive on an IO thread unless callers add observeOn.
     */
    override fun getStatements() =
        statementApiService.getAvailableDocuments()
            .subscribeOn(Schedulers.io())
}
