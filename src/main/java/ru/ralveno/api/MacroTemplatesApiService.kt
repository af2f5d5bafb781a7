/*
 * Adds a service to a macro template with POST on the same path that
 * MacroTemplateServiceApi.updateServices uses with PUT.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MacroTemplatesApiService {
    @POST("macrotemplate/api/v1/macrotemplate/{mtId}/service")
    fun addService(@Path("mtId") macroTemplateId: String?, @Body serviceParams: JsonObject?): Single<JsonObject>
}
