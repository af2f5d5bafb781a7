/*
 * Retrofit interface that fetches tariff history as an unparsed Gson JsonObject.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.GET

interface ActiveTariffServiceApi {

    @GET("activetariffservice/api/tariffsHistory")
    fun getTariffsHistory(): Single<JsonObject>
}
