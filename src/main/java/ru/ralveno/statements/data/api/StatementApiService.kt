/*
 * Declares Retrofit endpoints of the print-document service. Two GET calls list the available
 * documents and the agreements for a given document type. Two POST calls send balance-statement
 * and certificate requests. Every call is a single-shot RxJava Single.
 */
package ru.ralveno.statements.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.ralveno.data.models.statements.AvailableAgreementModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.StatementRequestModel
import ru.ralveno.data.models.statements.StatementResponseModel

internal interface StatementApiService {

    // region печатные документы
    @GET("printdocumentservice/api/v1/settings/availableDocuments")
    fun getAvailableDocuments(): Single<AvailableDocumentsResponse>

    /**
     * The document type is sent as the documentType query parameter.
     */
    @GET("printdocumentservice/api/v1/settings/availableAgreements")
    fun getAvailableAgreements(@Query("documentType") documentType: String) : Single<AvailableAgreementModel>

    /**
     * The request body is declared nullable here, unlike the body of sendCertificate.
     */
    @POST("printdocumentservice/api/v1/document/balance/send")
    fun sendBalanceStatement(@Body statementRequestModel: StatementRequestModel?): Single<StatementResponseModel>

    @POST("printdocumentservice/api/v1/certificate/send")
    fun sendCertificate(@Body model: CertificateRequestModel): Single<CertificateResponseModel>
    // endregion
}
