/*
 * Implements StatementInteractor by passing each call straight to a repository. Short client info
 * comes from ClientRepository, and certificate requests go to StatementRepository. No mapping,
 * caching or scheduling is added here, so thread choice and error handling are left to the callers
 * of the returned Singles.
 */
package ru.ralveno.statements.data.interactor

import io.reactivex.Single
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.statements.data.repository.ClientRepository

internal class AppStatementInteractor(
    private val statementRepository: StatementRepository,
    private val clientRepository: ClientRepository
) : StatementInteractor {

    override fun getShortInfo(): Single<ShortInfoModel> {
        return clientRepository.fetchClient()
    }

    override fun sendCertificate(model: CertificateRequestModel): Single<CertificateResponseModel> {
        return statementRepository.requestCertificate(model)
    }
}
