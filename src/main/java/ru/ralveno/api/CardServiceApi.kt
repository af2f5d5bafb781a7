/*
 * Describes card service HTTP endpoints for Retrofit; each method only builds a request, which is
 * sent when the returned RxJava type is subscribed. Card lifecycle calls (reissue, close,
 * temporary and permanent block) take an Authorization token with a JSON body or identifiers in
 * the path, while limits, images, requisites, PIN, phone and DVK calls use typed models or raw
 * bodies. Completable reports only success or failure, while Single and Observable emit one parsed
 * or raw response.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.model.ThirdPartyCardUnbindPostModel
import ru.ralveno.data.models.ChangePinBody
import ru.ralveno.data.models.containers.contracts.card.NewRequisitesModel
import ru.ralveno.data.models.containers.contracts.card.limit.CardLimitPutBodyModel
import ru.ralveno.data.models.contract.card.limit.CardLimitsResponseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel

interface CardServiceApi {
    /**
     * The JsonObject body is sent as given: a null body makes Retrofit throw
     * IllegalArgumentException instead of sending the request, and a null token leaves out the
     * Authorization header.
     */
    @POST("cardservice/api/v2/reissueCard")
    fun reissueCard(
            @Header("Authorization") token: String?,
            @Body walletData: JsonObject?,
    ): Completable

    @POST("cardservice/api/v2/closeCard")
    fun closeCard(
            @Header("Authorization") token: String?,
            @Body walletData: JsonObject?,
    ): Completable

    /**
     * Both values fill the path, so agreeId 42 and cardUid abc give
     * cardservice/api/v2/tempUnblock/42/abc, and Retrofit rejects a null path value; the
     * Observable emits the raw body once, then completes.
     */
    @PUT("cardservice/api/v2/tempUnblock/{agreeId}/{cardUid}")
    fun tempUnblock(
            @Header("Authorization") token: String?,
            @Path("agreeId") agreeId: String?,
            @Path("cardUid") cardUid: String?
    ): Observable<ResponseBody>

    @PUT("cardservice/api/v2/tempBlock/{agreeId}/{cardUid}")
    fun tempBlock(
            @Header("Authorization") token: String?,
            @Path("agreeId") agreeId: String?,
            @Path("cardUid") cardUid: String?
    ): Observable<ResponseBody>

    /**
     * Unlike the temporary block pair, this path has no api/v2 prefix and takes only the card uid,
     * which is non-null here.
     */
    @PUT("cardservice/permanentBlock/{cardUid}")
    fun permanentBlock(
            @Header("Authorization") token: String?,
            @Path("cardUid") cardUid: String
    ): Completable

    /**
     * Writes limits with PUT on the same path that getCardLimits reads with GET; the read takes no
     * Authorization parameter.
     */
    @PUT("cardservice/api/limit/{contractId}/{cardUid}")
    fun changeLimit(
            @Header("Authorization") token: String?,
            @Path("contractId") contractId: String?,
            @Path("cardUid") cardUid: String?,
            @Body bodyModel: CardLimitPutBodyModel?): Completable

    @GET("cardservice/api/limit/{contractId}/{cardUid}")
    fun getCardLimits(@Path("contractId") contractId: String?, @Path("cardUid") cardUid: String?): Single<CardLimitsResponseModel>

    /**
     * Возвращает изображение карты в формате PNG
     * @param cardUid uid карты
     * @param imageType тип возвращаемого изображения
     */
    @Headers("Accept: image/png")
    @GET("cardservice/cardholderData/{cardUID}")
    fun getCardImage(@Header("Authorization") token: String?, @Path("cardUID") cardUid: String?, @Query("imageType") imageType: String?): Observable<ResponseBody>

    /**
     * Uses the externalcardservice prefix instead of cardservice and takes no Authorization
     * parameter; both arguments are non-null.
     */
    @PUT("externalcardservice/api/v1/cards/{cardUID}")
    fun unbindThirdPartyCard(@Path("cardUID") cardUid: String, @Body data: ThirdPartyCardUnbindPostModel): Completable

    @POST("cardservice/pinChange")
    fun changePin(
            @Body changePin: ChangePinBody,
            @Header("Authorization") token: String?,
    ): Completable

    @POST("cardservice/api/dvk/assign")
    fun assignDvk(@Header("Authorization") token: String?): Single<JsonObject>

    @POST("cardservice/api/dvk/upgrade")
    fun upgradeDvk(@Header("Authorization") token: String?): Single<JsonObject>

    @POST("cardservice/api/dvk/hideapplication/{serviceId}")
    fun hideApplication(@Path("serviceId") serviceId: String?): Completable

    @GET("cardservice/api/v2/cardHolder/{cardUID}")
    fun getCardHolderRequisites(
            @Header("Authorization") token: String?,
            @Path("cardUID") cardUID: String,
            @Query("detailsType") detailsType: String
    ): Single<NewRequisitesModel>

    /**
     * Fetches a static file by template and file name and parses it into
     * NotificationsTemplateModel, so the file's content must fit that model.
     */
    @GET("static/{templateName}/{fileName}")
    fun getNotificationsTemplate(
            @Path("templateName") templateName: String,
            @Path("fileName") fileName: String,
    ): Single<NotificationsTemplateModel>

    @POST("cardservice/api/v2/changePhone")
    fun sendCardPhone(@Header("Authorization") token: String?, @Body data: JsonObject?): Completable

    /**
     * Returns the raw body, leaving parsing to the caller.
     */
    @GET("cardservice/api/v2/card/{agreeId}/{cardUid}")
    fun getCard(@Path("agreeId") agreeId: String, @Path("cardUid") cardUid: String): Single<ResponseBody>
}
