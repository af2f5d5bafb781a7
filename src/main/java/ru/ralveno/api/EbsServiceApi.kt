package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EbsServiceApi {
    @GET("ebs/api/personInfoByResSecret")
    fun getPersonInfoByResSecret(@Query("resSecret") securityData: String): Single<JsonObject>

    /**
     * A null phase omits the parameter.
     */
    @GET("ebs/api/print-forms")
    fun getPrintForms(@Query("phase") phase: String?): Single<JsonObject>

    @POST("ebs/api/createSessionId")
    fun createSessionId(): Single<JsonObject>

    /**
     * Opens the account from the EBS registration form; the first call goes without a token, the
     * repeat after confirmation carries it.
     */
    @POST("ebs/api/openAccount")
    fun openAccount(@Body data: JsonObject, @Header("Authorization") token: String?): Single<JsonObject>
}
