/*
 * Works on one macro template identified by mtId: it reads the template and its recommendations,
 * deletes a single recommendation, and replaces template or service data with PUT. All paths share
 * the prefix macrotemplate/api/v1/macrotemplate/{mtId}, and only the reads return a body.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendations
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateServicesResponse

interface MacroTemplateServiceApi {
    @GET("macrotemplate/api/v1/macrotemplate/{mtId}")
    fun getMacroTemplate(@Path("mtId") macroTemplateId: String): Single<MacroTemplateServicesResponse>

    @GET("macrotemplate/api/v1/macrotemplate/{mtId}/recommendations")
    fun getRecommendations(@Path("mtId") macroTemplateId: String): Single<MacroTemplateRecommendations>

    @DELETE("macrotemplate/api/v1/macrotemplate/{mtId}/recommendations/{serviceId}")
    fun deleteRecommendation(@Path("mtId") macroTemplateId: String, @Path("serviceId") serviceId: String): Completable

    /**
     * Sends PUT to the same path that getMacroTemplate reads; Retrofit rejects a null JSON body
     * before sending.
     */
    @PUT("macrotemplate/api/v1/macrotemplate/{mtId}")
    fun updateMacroTemplate(@Path("mtId") macroTemplateId: String, @Body macroTemplateParams: JsonObject?): Completable

    @PUT("macrotemplate/api/v1/macrotemplate/{mtId}/service")
    fun updateServices(@Path("mtId") macroTemplateId: String, @Body servicesParams: JsonObject?): Completable
}
