/*
 * Creates an EBS account and runs lite identification, both posting JSON with an optional
 * Authorization token and emitting the JSON reply; a null body makes Retrofit fail the call.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MasterAccountServiceApi {
    @POST("masteraccountservice/ebs/create")
    fun createEbsAccount(
            @Header("Authorization") token: String?,
            @Body body: JsonObject?,
    ): Single<JsonObject>

    @POST("masteraccountservice/ebs/liteIdentification")
    fun liteIdentification(@Body body: JsonObject?, @Header("Authorization") token: String?): Single<JsonObject>
}
