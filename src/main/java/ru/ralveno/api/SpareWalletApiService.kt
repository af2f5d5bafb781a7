package ru.ralveno.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.data.models.postbankdbo.model.sparewallet.SpareWalletRepayment
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementRequest
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationStatusRequest
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationStatusResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ParametersResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.PromoResponse

/**
 * Интерфейс для методов API сервиса "Резервная карта".
 */
interface SpareWalletApiService {

    /**
     * Создание заявки на покупку.
     * @param applicationRequest - тип покупки
     * @return - информация по созданной заявке
     */
    @POST("/dbo/debitaccountservice/api/application")
    fun createOrder(
            @Body applicationRequest: ApplicationStatusRequest = ApplicationStatusRequest()
    ) : Single<ApplicationResponse>

    /**
     * Получение информации по заявке.
     * @param applicationId - идентификатор заявки
     * @param code - тип продукта
     * @return - информация по заявке
     */
    @GET("/dbo/debitaccountservice/api/application/{applicationId}")
    fun getApplicationStatus(
            @Path("applicationId") applicationId: String?,
            @Query("code") code: String? = "CARD_RESERVE_1"
    ) : Single<ApplicationStatusResponse>

    /**
     * Получение параметров заявки.
     * @param applicationId - идентификатор заявки
     * @param code - тип продукта
     * @return - информация по параметрам заявки
     */
    @GET("/dbo/debitaccountservice/api/application/{applicationId}/parameters")
    fun getApplicationParameters(
            @Path("applicationId") applicationId: String?,
            @Query("code") code: String? = "CARD_RESERVE_1"
    ) : Single<ParametersResponse>

    /**
     * Получение информации по созданному договору.
     * @param request - идентификатор заявки
     * @return - информация по договору
     */
    @POST("/dbo/debitaccountservice/api/agreement")
    fun createAgreement(
            @Header("Authorization") auth: String?,
            @Body request: AgreementRequest?
    ) : Single<AgreementResponse>

    /**
     * Получение выгодной акции.
     * @return - информация по выгодной акции.
     */
    @GET("/dbo/debitaccountservice/api/promo?code=CARD_RESERVE_1")
    fun getPromo() : Single<PromoResponse>

    /**
     * POST variant of closeAgreement with the same path and query names, but it adds an
     * Authorization header, which is dropped when auth is null. DoOper carries the operation
     * string. Unlike the /dbo/ paths above, which start with a slash and so resolve from the host
     * root, this path is relative to the base URL.
     */
    @POST("contractservice/closeAgreement")
    fun closeAgreementPost(
            @Header("Authorization") auth: String?,
            @Query("agreeId") agreeId: String,
            @Query("DoOper") operation: String
    ): Single<Any>

    /**
     * GET variant with no Authorization header. agreeId and the operation are non-null, so both
     * queries are always sent. Single<Any> leaves the response shape open, so callers receive
     * whatever the converter produced and must cast it. A non-2xx status ends in an error.
     */
    @GET("contractservice/closeAgreement")
    fun closeAgreement(
            @Query("agreeId") agreeId: String,
            @Query("DoOper") operation: String
    ): Single<Any>

    /**
     * Погашение непогашенного продукта "Резервная карта".
     */
    @POST("creditprogramservice/cardrepayment")
    fun repayCardReserve(
            @Header("Authorization") auth: String?,
            @Query("agreeId") agreeId: String,
            @Query("set") status: String
    ): Single<SpareWalletRepayment>
}
