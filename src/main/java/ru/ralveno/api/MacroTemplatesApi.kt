/*
 * Lists all macro templates as raw JSON, and finds provider templates with the query text placed
 * in the path, not in a query string.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper

interface MacroTemplatesApi {
    @GET("macrotemplate/api/v1/macrotemplate")
    fun getMacroTemplates(): Single<JsonObject>

    @GET("macrotemplate/api/v1/macrotemplate/provider/{query}")
    fun getProviderTemplates(@Path("query") query: String): Single<List<MacroTemplateServiceWrapper>>
}
