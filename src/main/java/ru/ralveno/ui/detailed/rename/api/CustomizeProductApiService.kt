/*
 * Retrofit endpoint that renames a third-party card by PUT, with the card UID in the path and the
 * JSON as the request body.
 */
package ru.ralveno.ui.detailed.rename.api

import com.google.gson.JsonObject

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomizeProductApiService {

    @PUT("dashboardservice/v2/customizeProduct/displayName/THIRD_PARTY_CARD/{cardUID}")
    fun updateDisplayName(@Path("cardUID") cardUid: String?, @Body json: JsonObject?): Completable
}
