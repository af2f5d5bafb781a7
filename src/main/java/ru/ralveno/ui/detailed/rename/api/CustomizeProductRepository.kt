/*
 * Repository contract for renaming a card; its Retrofit annotations only mirror the API service
 * signature.
 */
package ru.ralveno.ui.detailed.rename.api

import com.google.gson.JsonObject

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Path

interface CustomizeProductRepository {

    fun updateDisplayName(@Path("cardUID") cardUid: String, @Body json: JsonObject): Completable
}
