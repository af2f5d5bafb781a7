package ru.ralveno.api

import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * APi для получения ссылок на печатные формы документов
 */
interface PFDocumentsApi {
    /**
     * Получаем список договоров для печатных форм
     */
    @GET("clientservice/client/printedAgreements")
    fun getPrintedAgreements(): Single<JsonElement>

    /**
     * Same endpoint as getAgreementUrlForContract. A null contractId here fails the request before
     * it is sent; the other overload rules that out at compile time.
     */
    @GET("pfService/url/agreement/{contractId}/{groupName}")
    fun getAgreementUrl(@Path("contractId") contractId: String?, @Path("groupName") groupName: String?): Single<JsonElement>

    /**
     * Получаем ссылку на печатную форму для продукта
     */
    @GET("pfService/url/agreement/{contractId}/{groupName}")
    fun getAgreementUrlForContract(@Path("contractId") contractId: String, @Path("groupName") groupName: String?): Single<JsonElement>

    /**
     * The vendor JSON type is listed first, with plain JSON as the fallback.
     */
    @GET("creditService/ui/document/{applicationId}")
    @Headers("Accept: application/vnd.ekassir.v1+json, application/json")
    fun getApplicationDocument(@Path("applicationId") applicationId: String): Single<JsonElement>
}
