/*
 * Retrofit interface in which each method maps to one HTTP endpoint under the esia path and
 * returns an RxJava Single or Completable that emits the parsed response body. Calls are cold, so
 * nothing is sent until a caller subscribes. Threading is left to the caller. Retrofit drops a
 * null @Query value from the URL and omits a null @Header.
 */
package ru.ralveno.esia.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralveno.esia.data.models.response.Country
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.data.models.response.EsiaApplicationDraft
import ru.ralveno.esia.data.models.response.EsiaStatus
import ru.ralveno.esia.data.models.response.PfrRegion
import ru.ralveno.esia.data.models.response.Region
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplication
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplicationStatusServerResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferDraftResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferEsiaAccountStatusResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams

interface EsiaApiService {
    /**
     * Confirmation fields travel as query parameters, not a body. The Authorization value is sent
     * exactly as the caller passes it.
     */
    @POST("esia/account/confirmation")
    fun postAccountConfirmation(
            @Header("Authorization") authHeader: String?,
            @Query("snils") snils: String?,
            @Query("issuedBy") issuedBy: String?,
            @Query("issueCode") issueCode: String?,
            @Query("email") email: String?,
    ): Single<EsiaAccountStatusResponse>


    @GET("esia/pfr/countries")
    fun getCountries(): Single<List<Country>>

    @GET("esia/pfr/regions")
    fun getPfrRegions(@Query("kladr") kladr: String?): Single<List<PfrRegion>>

    /**
     * Shares its URL with getEsiaStatus below, so the same response is parsed into
     * EsiaAccountStatusResponse here and into EsiaStatus there.
     */
    @GET("esia/getEsiaStatus")
    fun getEsiaAccountStatus(): Single<EsiaAccountStatusResponse>

    @GET("esia/getEsiaStatus")
    fun getEsiaStatus(): Single<EsiaStatus>

    /**
     * The okato value is inserted into the path and URL-encoded by Retrofit by default.
     */
    @GET("esia/pfr/to/{okato}")
    fun getRegionsByOkato(@Path("okato") okato: String): Single<List<Region>>


    @GET("esia/account/status")
    fun getPensionTransferAccountStatus(@Query("snils") snils: String?): Single<PensionTransferEsiaAccountStatusResponse>

    @GET("esia/mypension/pageParams")
    fun getPensionTransferLandingPageParams(): Single<PensionTransferLandingPageParams>


    @GET("esia/pfr/application/status")
    fun getPensionTransferApplicationStatus(@Query("online") online: Boolean): Single<PensionTransferApplicationStatusServerResponse>

    /**
     * Same endpoint as getDefaultConfirmationDraft, but this one adds the three query parameters.
     */
    @GET("esia/account/confirmation/draft")
    fun getConfirmationDraft(
        @Query("snils") snils: String?,
        @Query("issuedBy") issuedBy: String?,
        @Query("issueCode") issueCode: String?
    ): Single<EsiaApplicationDraft>

    @GET("esia/pfr/application/draft")
    fun getPensionTransferDraft(): Single<PensionTransferDraftResponse>             // To get draft

    /**
     * Completable ignores the response body. It completes on a 2xx status and otherwise signals an
     * HttpException.
     */
    @POST("esia/pfr/application/order")
    fun postPensionTransferOrder(@Body application: PensionTransferApplication): Completable  // To send application

    @GET("esia/account/confirmation/draft")
    fun getDefaultConfirmationDraft(): Single<EsiaApplicationDraft>

}
