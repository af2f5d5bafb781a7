/*
 * Requests settings, repeating the configurationType query once per argument, e.g.
 * settings?configurationType=a&configurationType=b.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigServiceApi {
    @GET("settings")
    fun getSettings(@Query("configurationType") vararg configurationType: String): Observable<JsonObject>
}
