/*
 * Declares the Retrofit endpoints of the culture card flow. Each returns an RxJava Single, so no
 * request is sent until the caller subscribes. Paths are relative to the base URL of whatever
 * Retrofit instance builds the interface. The card path serves two purposes: GET reads the current
 * application and POST submits a new one, and both map to OrderCardResponse. The pass info path is
 * shared the same way, reading a PassModel and uploading a photo as a JSON object. Two
 * configuration reads hit one settings endpoint and differ only in their configurationType query
 * value.
 */
package ru.ralveno.cultureCard.api

import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.ralveno.cultureCard.models.CardConsent
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.OrderCardResponse
import ru.ralveno.cultureCard.models.UnsignedDocument
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.data.models.config.CultureCardConfigModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentResponse

/**
 * Only postOrderCard sets the Authorization header itself, from its token argument, while
 * postPassInfo hands back the raw response body without parsing it.
 */
interface CultureCardApiService {
    /**
     * Получение настроек по продукту КК.
     */
    @GET("settings?configurationType=cultureCard")
    fun getCultureCardConfig(): Single<CultureCardConfigModel>

    /**
     * Получение информации по текущей заявке на КК.
     */
    @GET("cultureservice/api/v1/card")
    fun getCultureCard(): Single<OrderCardResponse>

    /**
     * Метод оформления заявки на КК.
     */
    @POST("cultureservice/api/v1/card")
    fun postOrderCard(@Header("Authorization") token: String?, @Body orderCardModel: OrderCardModel?): Single<OrderCardResponse>

    /**
     * Получение согласия ВТБ.
     */
    @GET("cultureservice/api/v1/vtb/consent")
    fun getVtbConsent(): Single<CardConsent>

    /**
     * Метод формирования документов на подпись.
     */
    @POST("cardservice/api/cultureCard/unsignedDocuments")
    fun postUnsignedDocuments(@Body model: UnsignedDocumentsRequestModel): Single<UnsignedDocument>

    /**
     * Метод получения краткой информации о клиенте.
     */
    @GET("clientservice/client/docShortInfo")
    fun getDocShortInfo(): Single<CultureCardApplicationModel>

    /**
     * Запрос настроек по документам.
     */
    @GET("settings?configurationType=childbankingdocs")
    fun getDocumentSettings(): Single<DocumentResponse>

    /**
     * Получение информации о pass.
     */
    @GET("ticketservice/api/v1/pass/info")
    fun getPassInfo(): Single<PassModel>

    /**
     * Отправка изображения для pass.
     */
    @POST("ticketservice/api/v1/pass/info")
    fun postPassInfo(@Body photo: JsonObject?): Single<ResponseBody>
}
