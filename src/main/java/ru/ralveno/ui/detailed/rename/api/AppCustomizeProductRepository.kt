/*
 * Implements CustomizeProductRepository by forwarding the display-name update straight to the
 * Retrofit API service, adding nothing beyond what AppBaseRepository supplies from the context.
 */
package ru.ralveno.ui.detailed.rename.api

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.Completable

import ru.ralveno.data.repositories.AppBaseRepository

class AppCustomizeProductRepository constructor(
    context: Context,
    private val apiService: CustomizeProductApiService
) : AppBaseRepository(context), CustomizeProductRepository {

    override fun updateDisplayName(cardUid: String, json: JsonObject): Completable = apiService.updateDisplayName(cardUid, json)
}
