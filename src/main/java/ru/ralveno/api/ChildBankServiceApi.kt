/*
 * Posts a child binding request as JSON with an optional Authorization token and emits the
 * server's JSON reply.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ChildBankServiceApi {
    @POST("childService/binding")
    fun bindChildBank(
        @Body data: JsonObject?,
        @Header("Authorization") token: String?,
    ): Single<JsonObject>
}
