/*
 * Business-layer contract for statements. One call reads the client's short info and another sends
 * a certificate request. Both are returned as RxJava Singles for the caller to subscribe to.
 */
package ru.ralveno.statements.data.interactor

import io.reactivex.Single
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.statements.data.model.ShortInfoModel

interface StatementInteractor {

    /**
     * Get short info about client
     */
    fun getShortInfo(): Single<ShortInfoModel>

    /**
     * Send certificate
     */
    fun sendCertificate(model: CertificateRequestModel): Single<CertificateResponseModel>
}
