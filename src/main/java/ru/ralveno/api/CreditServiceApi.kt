/*
 * Calls credit program and contract services; the two execute methods differ only in the service
 * prefix they post to, and both parse the reply into LoanAgreementServicesParams. Pack service
 * data is read either by agreement in the path or by agreement in the query, and the actual
 * schedule comes back as a raw body.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlPackServiceModel

interface CreditServiceApi {
    @POST("creditprogramservice/agreementservices/{serviceName}")
    fun executeAgreementService(
        @Header("Authorization") token: String?,
        @Path("serviceName") type: String?, @Body body: JsonObject): Single<LoanAgreementServicesParams>

    @POST("contractservice/agreementservices/{serviceName}")
    fun executeContractService(
        @Header("Authorization") token: String?,
        @Path("serviceName") type: String?, @Body body: JsonObject): Single<LoanAgreementServicesParams>

    /**
     * Passes agreeId as a path segment, while getPackService sends it as a query, so a null there
     * yields a request without agreeId instead of an error.
     */
    @GET("creditprogramservice/packservice/{agreeId}")
    fun getUnderControlManage(@Path("agreeId") agreeId: String?): Observable<UnderControlManageModel>

    @GET("creditprogramservice/agreementservices/packService")
    fun getPackService(@Query("agreeId") agreeId: String?): Single<UnderControlPackServiceModel>

    @POST("creditprogramservice/agreementservices/packService")
    fun postPackService(
        @Header("Authorization") token: String?,
        @Body data: JsonObject?): Single<JsonObject>

    @GET("creditService/ui/actualSchedule/{agreementNumber}")
    fun getActualSchedule(@Path("agreementNumber") agreeNum: String): Single<ResponseBody>
}
